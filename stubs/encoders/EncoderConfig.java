// Stand-in for Firebase encoders EncoderConfig (kept raw).
package encoders;

public interface EncoderConfig {
    EncoderConfig registerEncoder(Class type, Object encoder);
}
