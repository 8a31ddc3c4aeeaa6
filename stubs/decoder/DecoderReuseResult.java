// Stand-in for the player's decoder reuse evaluation.
package decoder;

public class DecoderReuseResult {
}
