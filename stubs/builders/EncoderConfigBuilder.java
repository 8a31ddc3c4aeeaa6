// Stand-in for Firebase JsonDataEncoderBuilder: keeps the encoder registered for each type.
package builders;

import java.util.HashMap;
import java.util.Map;

import encoders.EncoderConfig;

public final class EncoderConfigBuilder implements EncoderConfig {
    private final Map<Class, Object> encoders = new HashMap<>();

    @Override
    public EncoderConfig registerEncoder(Class type, Object encoder) {
        encoders.put(type, encoder);
        return this;
    }
}
