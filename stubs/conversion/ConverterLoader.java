// Stand-in for Glide ByteArrayLoader over a BytesConverter; hands on to the real one.
package conversion;

import com.bumptech.glide.load.model.ByteArrayLoader;

import loader.BytesConverter;
import loader.Loader;

public class ConverterLoader extends ByteArrayLoader<Object> implements Loader {
    public ConverterLoader(BytesConverter converter) {
        super(new ByteArrayLoader.Converter<Object>() {
            @Override
            public Object convert(byte[] model) {
                return converter.wrapBuffer(model);
            }

            @Override
            public Class<Object> getDataClass() {
                return converter.getBufferType();
            }
        });
    }
}
