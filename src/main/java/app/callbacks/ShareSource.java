/*
 * newVideo sets GALLERY before it either shows the interstitial or picks at once.
 */
package app.callbacks;

/**
 * What the share screen does once the interstitial it shows is dismissed: pick a new video from
 * the gallery, or show the split videos.
 */
public enum ShareSource {
    GALLERY,
    SPLITTED_VIDEOS
}
