package com.lannovel.escrow.vap2;

import android.content.Intent;
import android.view.View;

import com.lannovel.userv2.login.LoginActivity;

/**
 * Taps on escrow ad page sections; the int says which: 0 the login action of the logged-out
 * question section (its result, request code 2016, reloads the questions).
 */
public class EscrowVapClickListener implements View.OnClickListener {

    public final EscrowQuestionAnswerSection section;
    public final int type;

    public EscrowVapClickListener(EscrowQuestionAnswerSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                Intent intent = new Intent(view.getContext(), LoginActivity.class);
                intent.putExtra("from", "vap_ask_question");
                section.startActivityForResult(intent, 2016);
                break;
            }
        }
    }
}
