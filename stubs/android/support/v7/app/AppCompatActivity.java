/*
 * Stand-in for the support library's AppCompatActivity, which is served only as an AAR: a plain
 * android.app.Activity whose support action bar wraps the framework's, and whose Up item reaches
 * onSupportNavigateUp.
 */
package android.support.v7.app;

import android.app.Activity;
import android.view.MenuItem;

public class AppCompatActivity extends Activity {

    /**
     * The framework's action bar, or null when the theme has none.
     */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar != null ? new ActionBar(actionBar) : null;
    }

    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onSupportNavigateUp();
        }
        return super.onOptionsItemSelected(item);
    }
}
