package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's plain activities that need nothing of EvdatorActivity's screen chrome
 * (PasswordCheckerActivity, ReportReadnoteActivity); they use only the activity's own members.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
