/*
 * Lets the user answer one configured question whose model arrives in the intent extra
 * "extra_model", and returns the updated model in the same extra. A missing model makes onCreate
 * finish the activity at once. In single-selection mode a tap on a row marks that answer and ends
 * the activity with RESULT_OK. In multiple-selection mode taps toggle answers, and the confirm
 * button returns them once at least one is marked. The question object is changed in place by the
 * click handlers and sent back whole as the result.
 */
package com.lannovel.selravo.booknow.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.old.BaseJsonActivity;
import com.lannovel.selravo.ServicesHelper.ConfigureQuestionSelectionType;
import com.lannovel.selravo.booknow.adapter.BooknowAnswerAdapter;
import com.lannovel.selravo.booknow.model.ConfigureQuestionAnswer;
import com.lannovel.selravo.booknow.model.ConfigureQuestionModel;
import com.lannovel.utils.LogUtils;

public class BooknowAnswersSelectionActivity extends BaseJsonActivity implements AdapterView.OnItemClickListener, View.OnClickListener
{
    /**
     * Zero, passed as the scroll position of the layout manager built in onCreate.
     */
    public static final int DEFAULT_VALUE = 0;

    private static final String TAG = LogUtils.buildTag("BooknowAnswersSelectionActivity");

    /**
     * Read from the intent in onCreate; onItemClick and onClick change its answer flags directly
     * before it is put back into the result intent.
     */
    public ConfigureQuestionModel question;
    public Button confirmButton;

    public ListView answersList;
    public BooknowAnswerAdapter answerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_booknow_answer_selection);

        // Without the extra, question stays null and the else branch below finishes the activity
        // with no result set.
        if (getIntent() != null && getIntent().hasExtra("extra_model"))
        {
            question = getIntent().getParcelableExtra("extra_model");
        }
        if (question != null)
        {
            String title = question.getQuestionDescription();
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_close_white);
            TextView titleText = toolbar.findViewById(R.id.as_toolbar_center_text);
            titleText.setText(title);
            setSupportActionBar(toolbar);
            getSupportActionBar().setTitle("");
            // Closing by the navigation icon goes through onBackPressed without setResult, so the
            // caller receives RESULT_CANCELED and none of the changes made here.
            toolbar.setNavigationOnClickListener(view -> onBackPressed());

            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

            confirmButton = (Button) findViewById(R.id.confirmButton);
            answersList = (ListView) findViewById(R.id.answer_list_view);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.scrollToPosition(DEFAULT_VALUE);
            answersList.setOnItemClickListener(this);
            confirmButton.setOnClickListener(this);

            if (question != null)
            {
                // The adapter flag is true only for multiple selection. The confirm button is
                // hidden for single selection because a single tap already returns.
                if (question.getSelection() == ConfigureQuestionSelectionType.MULTIPLE)
                {
                    answerAdapter = new BooknowAnswerAdapter(this, question.getAnswers(), true);
                    confirmButton.setVisibility(View.VISIBLE);
                }
                else if (question.getSelection() == ConfigureQuestionSelectionType.SINGLE)
                {
                    answerAdapter = new BooknowAnswerAdapter(this, question.getAnswers(), false);
                    confirmButton.setVisibility(View.GONE);
                }
                answersList.setAdapter(answerAdapter);
            }
        }
        else
        {
            finish();
        }

    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, final int position, long id)
    {

        if (question != null)
        {
            // Single mode: the tapped answer is flagged and the question is marked answered, then
            // the result is returned. Flags already set on other answers are not cleared here.
            if (question.getSelection() == ConfigureQuestionSelectionType.SINGLE)
            {
                if (question.isAnswerSelected())
                {
                    question.setAnswerSelected(false);
                }

                question.setAnswerSelected(true);
                question.getAnswers().get(position).setSelected(true);

                if (question != null)
                {
                    getIntent().putExtra("extra_model", question);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            }
            else if (question.getSelection() == ConfigureQuestionSelectionType.MULTIPLE)
            {

                // Multiple mode flips the tapped answer. For example, two taps on row 2 leave it
                // unselected again. notifyDataSetChanged redraws the rows so the adapter shows the
                // new flags.
                if (question.getAnswers().get(position).isSelected())
                {
                    question.getAnswers().get(position).setSelected(false);
                }
                else
                {
                    question.getAnswers().get(position).setSelected(true);
                }
                answerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.confirmButton)
        {
            // Confirm scans for any selected answer. With none found, a toast is shown and the
            // activity stays open.
            boolean hasSelection = false;
            if (question != null)
            {
                for (ConfigureQuestionAnswer configureQuestionAnswer : question.getAnswers())
                {
                    if (configureQuestionAnswer.isSelected())
                    {
                        hasSelection = true;
                        break;
                    }
                }
            }

            if (hasSelection)
            {
                question.setAnswerSelected(true);
                if (question != null)
                {
                    getIntent().putExtra("extra_model", question);
                    setResult(Activity.RESULT_OK, getIntent());
                    finish();
                }
            }
            else
            {
                Toast.makeText(this, getString(R.string.error_select_answer), Toast.LENGTH_SHORT).show();
            }
        }

    }


}
