// Stand-in for Glide ByteArrayLoader.Converter.
package loader;

public interface BytesConverter {
    Object wrapBuffer(byte[] bytes);

    Class getBufferType();
}
