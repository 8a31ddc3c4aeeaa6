// Stand-in for the player's media period id.
package mediasource;

public class PeriodKey {
}
