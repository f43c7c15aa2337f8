/*
 * Maps nine button ids to category labels. MyBtn opens AddStarsActivity with the chosen label in
 * the "project" extra, then closes this screen.
 */
package com.pelvinia.dining_master;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.pelvinia.dining_master.activity.AddStarsActivity;

public class ProjectsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_projects);
    }

    /**
     * Inflates the projects menu; returning true lets it be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.projects, menu);
        return true;
    }
    /**
     * Receives the clicked view and branches on its id; the cases differ only in the label put
     * into the Intent.
     */
    public void MyBtn(View v){
		// A view whose id is not button1 to button9 falls through, and nothing happens.
		switch(v.getId()){
		 case R.id.button1:
			 Intent intent = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 // The label travels under the "project" key, so that key must match what the opened
			 // screen reads.
			 intent.putExtra("project", "发现安全隐患");
		     startActivity(intent);
		     // Finishing right after startActivity takes this chooser off the back stack, so Back
		     // from the next screen does not return here.
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button2:
			 Intent intent2 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent2.putExtra("project", "个性化服务");
		     startActivity(intent2);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button3:
			 Intent intent3 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent3.putExtra("project", "合理化建议");
		     startActivity(intent3);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button4:
			 Intent intent4 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent4.putExtra("project", "创造小发明");
		     startActivity(intent4);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button5:
			 Intent intent5 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent5.putExtra("project", "受顾客表扬");
		     startActivity(intent5);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button6:
			 Intent intent6 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent6.putExtra("project", "拾金不昧");
		     startActivity(intent6);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button7:
			 Intent intent7 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent7.putExtra("project", "帮助员工");
		     startActivity(intent7);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button8:
			 Intent intent8 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent8.putExtra("project", "加班");
		     startActivity(intent8);
		     ProjectsActivity.this.finish();
			break;
		 case R.id.button9:
			 Intent intent9 = new Intent(ProjectsActivity.this, AddStarsActivity.class);
			 intent9.putExtra("project", "其他");
		     startActivity(intent9);
		     ProjectsActivity.this.finish();
			break;
		}
	}
}
