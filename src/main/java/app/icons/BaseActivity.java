/*
 * Gives activities one hook for setting an inflated view as their content.
 */
package app.icons;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class BaseActivity extends AppCompatActivity {

    protected void initContentView(View view) {
        setContentView(view);
    }
}
