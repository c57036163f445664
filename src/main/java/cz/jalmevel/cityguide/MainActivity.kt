/*
 * Shows DefectsFragment in the activity's content view, adding it only on a fresh start, because
 * the fragment manager restores it itself after recreation.
 */
package cz.jalmevel.cityguide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cz.jalmevel.cityguide.fragment.DefectsFragment

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // So that Back closes the location picker.
        if (savedInstanceState == null) DefectsFragment().let {
            // commit() only schedules the transaction, so the fragment is attached after onCreate
            // returns, not at once.
            supportFragmentManager.beginTransaction().add(android.R.id.content, it).setPrimaryNavigationFragment(it).commit()
        }
    }
}
