package com.lannovel.jobs.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.lannovel.R;
import com.lannovel.jobs.ui.fragments.PostAdStep2Fragment;

/**
 * After a job is posted: the poster picks screening questions for its role (PostAdStep2Fragment),
 * then the thank-you screen follows. The post-ad answer's extras (adid, role_name, mobile, email)
 * are the step's arguments.
 */
public class PostAdQuestionDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_content);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.jobs_screening_questions);
        }
        if (savedInstanceState == null) {
            PostAdStep2Fragment fragment = new PostAdStep2Fragment();
            fragment.setArguments(getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.demo_fragment, fragment, null);
            transaction.commit();
        }
    }
}
