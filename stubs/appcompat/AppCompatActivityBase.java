// Stands in for androidx.appcompat.app.AppCompatActivity under the name the code spells (also meant by app.base.AppCompatActivityBase and h.o_2).
package appcompat;

import androidx.appcompat.app.AppCompatActivity;

public class AppCompatActivityBase extends AppCompatActivity {
    /** The activity's lifecycle under the name the code spells, holding its coroutine scope. */
    public final androidx.lifecycle.n_2 lifecycleRegistry = new androidx.lifecycle.n_2(this);
}
