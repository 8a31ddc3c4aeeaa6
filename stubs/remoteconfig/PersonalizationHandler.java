// Stand-in for Remote Config's personalization listener.
package remoteconfig;

public class PersonalizationHandler {
    public final personalization.PersonalizationLogger personalization;

    public PersonalizationHandler(personalization.PersonalizationLogger personalization) {
        this.personalization = personalization;
    }
}
