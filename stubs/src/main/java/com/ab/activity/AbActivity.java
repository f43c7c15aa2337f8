// Local stand-in for the AbAndroid UI framework (com.ab), which no registry serves.
package com.ab.activity;

import android.support.v4.app.FragmentActivity;

public class AbActivity extends FragmentActivity {
}
