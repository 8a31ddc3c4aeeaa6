// Stands in for androidx.appcompat.app.AppCompatActivity under the name the code spells (also meant by app.base.AppCompatActivityBase and h.o_2).
package appcompat;

import androidx.appcompat.app.AppCompatActivity;

public class AppCompatActivityBase extends AppCompatActivity {
}
