/*
 * Handles editor clicks according to an action code fixed at construction. Codes 0 to 2 go back,
 * or move the activity's player to the previous or next item while keeping its progress bar in
 * step. Codes 3 and 4 step the story length shown in a text view up or down by one, and 5 to 8
 * apply preset lengths, with any other code applying 60. The length buttons disable themselves at
 * a bound and re-enable each other once the value leaves it.
 */
package app.callbacks

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.lorrato.storycutter.slicer.splitter.forinstagram.EditorActivity

internal class EditorClickListener(
    private val activity: EditorActivity,
    private val action: Int,
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> {
                // On the first item there is nothing earlier, so the current item restarts at 0 ms
                // and the progress bar stays put; otherwise the player and the progress bar both
                // move back one.
                if ((activity.player as Player).currentMediaItemIndex == 0) {
                    (activity.player as Player).seekTo(0L)
                } else {
                    (activity.player as Player).seekToPreviousMediaItem()
                    activity.binding.progressbar.previous()
                }
            }
            2 -> {
                // Both branches seek the same way; they differ only in that the progress bar is
                // not advanced when the next index is 0, that is when playback would return to the
                // first item.
                if ((activity.player as Player).nextMediaItemIndex == 0) {
                    val activityVideoPlayer = activity.player as Player
                    val index = activityVideoPlayer.nextMediaItemIndex
                    // INDEX_UNSET means there is no next item, so the click does nothing; a next
                    // index equal to the current one restarts the current item at its default
                    // position.
                    if (index != C.INDEX_UNSET) {
                        if (index == activityVideoPlayer.currentMediaItemIndex) {
                            activityVideoPlayer.seekTo(
                                activityVideoPlayer.currentMediaItemIndex,
                                C.TIME_UNSET,
                            )
                        } else {
                            activityVideoPlayer.seekToDefaultPosition(index)
                        }
                    }
                } else {
                    val activityVideoPlayer = activity.player as Player
                    val index = activityVideoPlayer.nextMediaItemIndex
                    if (index != C.INDEX_UNSET) {
                        if (index == activityVideoPlayer.currentMediaItemIndex) {
                            activityVideoPlayer.seekTo(
                                activityVideoPlayer.currentMediaItemIndex,
                                C.TIME_UNSET,
                            )
                        } else {
                            activityVideoPlayer.seekToDefaultPosition(index)
                        }
                    }
                    val playerControlView  = activity.binding.progressbar
                    playerControlView.next()
                }
            }
            3 -> {
                // The text view holds the current length and must contain a plain integer; for
                // example 3 becomes 4, which re-enables the decrease button.
                val seconds = activity.binding.storyLengthTxtView.text.toString()
                var toInt = seconds.toInt() + 1

                when (toInt) {
                    4 -> {
                        activity.binding.decreaseStoryLengthImgView.imageTintList = null
                        activity.binding.decreaseStoryLengthImgView.isEnabled = true
                    }
                    // upper limit reached
                    999 -> {
                        // The clicked view is the increase button here, so greying and disabling
                        // it keeps the length at 999 or below.
                        view as ImageView
                        val grey = 0x77000000
                        view.imageTintList = ColorStateList.valueOf(grey)
                        view.isEnabled = false
                    }
                }

                activity.applyStorySplitLength(toInt)
            }
            4 -> {
                val seconds = activity.binding.storyLengthTxtView.text.toString()
                var toInt = seconds.toInt() - 1

                when (toInt) {
                    998 -> {
                        activity.binding.increaseStoryLengthImgView.imageTintList = null
                        activity.binding.increaseStoryLengthImgView.isEnabled = true
                    }
                    // lower limit reached
                    3 -> {
                        // Here the clicked view is the decrease button; disabling it at 3 keeps
                        // the length from going lower.
                        view as ImageView
                        val grey = 0x77000000
                        view.imageTintList = ColorStateList.valueOf(grey)
                        view.isEnabled = false
                    }
                }

                activity.applyStorySplitLength(toInt)
            }
            5 -> activity.applyStorySplitLength(15)
            6 -> activity.applyStorySplitLength(60)
            7 -> activity.applyStorySplitLength(20)
            8 -> activity.applyStorySplitLength(30)
            else -> activity.applyStorySplitLength(60)
        }
    }

}
