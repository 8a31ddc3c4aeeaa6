/*
 * A recording event that also carries an output result and a count, both fixed at construction.
 */
package media.dispatch;

public final class IndexedItem extends RecordingEvent {

  public final OutputResult source;
  public final int count;

  public IndexedItem(OutputConfig outputConfig, RecordStats stats, OutputResult source, int count) {
    super(outputConfig, stats);
    this.source = source;
    this.count = count;
  }
}
