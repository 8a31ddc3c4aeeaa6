// Stand-in for an obfuscated library interface with one method, startDownload.
package work;

public interface DownloadStarter {
    boolean startDownload(String value);
}
