// Stand-in for the player's media source event listener.
package mediasource;

public interface SourceEventListener {
    void onLoadEvent(int windowIndex, PeriodKey periodKey, LoadInfo loadInfo);
}
