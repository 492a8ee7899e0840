// Stand-in for the Android support library (not served here): only the members the app calls.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
