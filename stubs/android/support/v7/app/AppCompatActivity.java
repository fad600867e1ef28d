// Stand-in for the appcompat library's AppCompatActivity: a plain r7 FragmentActivity on the framework theme.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
