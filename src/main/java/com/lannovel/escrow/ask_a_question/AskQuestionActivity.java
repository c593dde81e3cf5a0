/*
 * Shows the questions already asked about one ad as a selectable list and offers a control for
 * posting a new question. The ad id and the question list come from the starting intent, and the
 * list is handed straight to a QuestionRecyclerAdapter whose fields are set before it is attached.
 * Clicks on the post control go to an AskQuestionClickListener that is given this activity.
 * Pressing back always returns a result, while the toolbar home button only finishes.
 */
package com.lannovel.escrow.ask_a_question;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.models.goods.QuestionAndAnswer;

import java.util.ArrayList;
import java.util.HashSet;

import listeners.AskQuestionClickListener;

public class AskQuestionActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;
    public String adId;
    public QuestionRecyclerAdapter adapter;

    public RecyclerView recyclerView;

    @Override
    public final void onBackPressed() {

        // The outcome is carried by the data Uri marker, not by the result code, since RESULT_OK
        // is returned even here.
        Intent intent = new Intent();
        intent.setData(Uri.parse("finishIntentWithoutSuccess"));
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_question);
        Toolbar toolBar = findViewById(R.id.toolbar_actionbar);
        toolBar.setNavigationIcon(R.drawable.icon_back);
        toolBar.setTitle(getString(R.string.buy_now_with_exclamation_mark));
        setSupportActionBar(toolBar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }


        // The ad id is stored on the activity rather than the adapter, so anything that needs it
        // must reach it through this activity.
        adId = getIntent().getStringExtra("adid");
        // getItemCount calls questions.size() directly, so this extra must be present before the
        // adapter is attached below.
        ArrayList<QuestionAndAnswer> questionList = getIntent().getParcelableArrayListExtra("question_and_answer");
        adapter = new QuestionRecyclerAdapter();
        // The selection set starts empty for each new screen.
        adapter.selectedItems = new HashSet<>();
        adapter.questions = questionList;

        recyclerView = findViewById(R.id.question_recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        TextView postQuestion = findViewById(R.id.post_a_question);

        // The listener receives the activity itself rather than individual fields.
        postQuestion.setOnClickListener(new AskQuestionClickListener(this));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Activity specific actions here
            case android.R.id.home:
                // Unlike onBackPressed, this path sets no result before finishing.
                finish();
                return true;
            default:
                // Do nothing
        }
        return super.onOptionsItemSelected(item);
    }
}
