// Stand-in for Remote Config's personalization: the analytics provider and logged choices.
package personalization;

import java.util.HashMap;

public class PersonalizationLogger {
    public final Object analyticsProvider;
    public final Object loggedChoiceIds = new HashMap<String, String>();

    public PersonalizationLogger(inject.LazyProvider analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }
}
