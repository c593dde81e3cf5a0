package offers;

import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lannovel.R;
import com.lannovel.chat.ChatUtils;
import com.lannovel.chat.helper.AttachPopUpHelper;

import org.jivesoftware.smack.packet.QMessage;

/**
 * 5: the send link of the chat head's contact form. The form's name, phone and link go out as one
 * contact message ("Name: n, Phone: p, Link: l", the form the chat list reads back), the owed
 * vCard first, and the form closes.
 */
public class OfferClickListener implements View.OnClickListener
{
    public final AttachPopUpHelper attachPopUpHelper;
    public final View formView;
    public final PopupWindow popupWindow;
    public final int kind;

    public OfferClickListener(AttachPopUpHelper attachPopUpHelper, View formView, PopupWindow popupWindow, int kind)
    {
        this.attachPopUpHelper = attachPopUpHelper;
        this.formView = formView;
        this.popupWindow = popupWindow;
        this.kind = kind;
    }

    @Override
    public void onClick(View view)
    {
        switch (kind)
        {
            case 5:
                String name = ((EditText) formView.findViewById(R.id.contact_name)).getText().toString().trim();
                String phone = ((EditText) formView.findViewById(R.id.contact_phone)).getText().toString().trim();
                String link = ((EditText) formView.findViewById(R.id.contact_link)).getText().toString().trim();
                String contact = "Name: " + name + ", Phone: " + phone + ", Link: " + link;
                String packetId = attachPopUpHelper.messageHelper.buildPacketId(ChatUtils.MediaType.CONTACT);
                if (attachPopUpHelper.session.sendVCard && !attachPopUpHelper.session.connected)
                {
                    attachPopUpHelper.messageHelper.sendMessage(attachPopUpHelper.session.vCard, "vcard", QMessage.Type.chat, 0L);
                }
                attachPopUpHelper.messageHelper.sendMessage(contact, packetId, QMessage.Type.chat, 0L);
                popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
