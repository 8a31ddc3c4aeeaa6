// Stand-in for an obfuscated helper class: B makes a completed task.
package com.bumptech.glide;

import com.google.android.gms.tasks.Tasks;

public final class d_2 {
    private d_2() {
    }

    public static tasks.BasicTask B(Object result) {
        return new tasks.BasicTask(Tasks.forResult(result));
    }
}
