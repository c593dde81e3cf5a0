/*
 * Gives subclass activities a left-side navigation drawer. NAVIGATION_MENU and
 * NAVIGATION_MENU_ICONS define the rows, NavigationAdapter builds a view for each position, and
 * DrawerItemClickListener passes a tapped position to navigationMenuSelected, which logs a
 * GATracker code and starts the matching screen. onResume checks the chats table and stores the
 * result in the static isChatPresent flag, which getView reads to show or hide the chat row. The
 * last list position is a footer with rate-us, share and feedback buttons, and feedback mails the
 * details built by getDeviceInfo. syncAppStatus posts the user's account flags on a background
 * thread and saves the user type the server returns.
 */
package com.lannovel.old;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lannovel.userv2.account.MyAccount;
import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.feeds.FeedsActivity;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.ApiRepo;
import com.lannovel.old.utils.AsyncRequest;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.GATracker.CODE;
import com.lannovel.old.utils.Handlers;
import com.lannovel.old.utils.IntentChooser;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.MyAdsActivity;
import com.lannovel.ui.MyChatsActivity;
import com.lannovel.ui.PostAdActivity;
import com.lannovel.ui.RecentAdsActivity;

import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * This class provides the Navigation Drawer menu mechanism to the inheriting activities.
 */
public class MenuDrawerActivity extends CoreContentListActivity {
	
	// Static constant used to contain the strings for the said navigation menu
    public static final int[] NAVIGATION_MENU = {R.string.post_free_ad, R.string.my_ads, R.string.chat_page, R.string.alerts_plus_in_my_feed, R.string.shortlist, 
    									R.string.recently_viewed_ads, R.string.my_account, R.string.check_product_msp, R.string.about_lannovel, R.string.rate_us};
    /**
     * Indexed by the same MENU_* constants as NAVIGATION_MENU, so an entry added to one array must
     * be added at the same index in the other.
     */
    public static final int[] NAVIGATION_MENU_ICONS = {R.drawable.left_menu_my_ads,R.drawable.left_menu_my_ads, R.drawable.menu_chat_icon, R.drawable.menu_recommended, R.drawable.menu_shorlist,
        R.drawable.menu_recently_viewed, R.drawable.left_menu_account, R.drawable.msp_calculator,R.drawable.left_menu_about, R.drawable.left_menu_like};
    
    /**
     * Static, so every instance shares it: 1 when the chats table has at least one row, otherwise
     * 0. onResume sets it and getView reads it for the MENU_CHAT_PAGE row.
     */
    public static int isChatPresent = 0;
    
    // Constants for each menu item
    /**
     * Post Ad menu 
     */
    public static final int MENU_POST_AD            = 0;
    /**
     * My Ads menu
     */
    public static final int MENU_MY_ADS             = 1;
    /**
     * Chat page menu
     */
    public static final int MENU_CHAT_PAGE          = 2;
    /**
     * Feeds page menu
     */
    public static final int MENU_FEEDS_PAGE         = 3;
    /**
     * My Favorites menu
     */
    public static final int MENU_MY_FAVORITES       = 4;
    /**
     * Recently viewed menu
     */
    public static final int MENU_RECENTLY_VIEWED    = 5;
    /**
     * My Account menu
     */
    public static final int MENU_ACCOUNT            = 6;
    /**
     * MSP menu
     */
    public static final int MENU_MSP                = 7;
    /**
     * About Lannovel menu
     */
    public static final int MENU_ABOUT_LANNOVEL        = 8;
    
    /**
     * Menu Layout to Hold the Menu Icon
     */
    protected LinearLayout mNavigationIconLayout   = null;
    /**
     * Drawer Layout to Hold the whole drawer 
     */
    protected DrawerLayout mDrawerLayout           = null;
    /**
     * List to hold the elements of the Navigation Drawer.
     */
    protected ListView mDrawerList                 = null;
    /**
     * This variable holds the object to toggle the Side Drawer.
     */
    protected ActionBarDrawerToggle  mDrawerToggle = null;
    /**
     * Adapter to hold all the navigation menu items including header and bottom layout.
     */
    protected NavigationAdapter mNavigationAdapter = null;
    
    /**
     * The drawer fields below are not assigned in this class. They must be set before
     * openNavigationDrawer or onConfigurationChanged runs, because both of those methods
     * dereference them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores this activity as mContext, which the tracking calls, the footer click listeners
        // and the launch methods all use.
        mContext = this;
    }
    
    @Override
    protected void onResume() {
        Cursor c = null;
        try
        {
            // Only the _id column is requested, because the code just needs to know whether any
            // chat row exists.
            c =  getContentResolver().query(DataProvider.URI_CHATS, new String[] {"_id"}, null, null, null);
            // moveToFirst returns false on an empty result, so an empty table and a null cursor
            // both give 0.
            if (c != null && c.moveToFirst()) {
                isChatPresent = 1;
            } else {
                isChatPresent = 0;
            }
        }
        finally
        {
            // The finally block closes the cursor even if moveToFirst throws.
            if (null != c)
                c.close();
        }
        // The flag is updated before super.onResume(), so anything the parent's resume triggers
        // already sees the current chat state.
        super.onResume();
    }
    
    
    /**
     * This method basically handles the click on the top-left icon to open the Navigation Drawer.
     * @param gaCode This parameter contains a code to say from whom this method is called
     */
    protected void openNavigationDrawer(CODE gaCode){
        // Tracking happens before the toggle, so every tap is logged whether it opens or closes
        // the drawer.
        GATracker.trackGAExactValue(mContext, gaCode);
        
        // The drawer is toggled: if it is already open on the left edge this tap closes it,
        // otherwise it opens.
        if(mDrawerLayout.isDrawerOpen(Gravity.LEFT))
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        else
            mDrawerLayout.openDrawer(Gravity.LEFT);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // mDrawerToggle must be non-null here, or a rotation or other configuration change throws.
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggle
        mDrawerToggle.onConfigurationChanged(newConfig);
    }
    
    /**
     * This is the click listener class to handle the click events from the Navigation List Adapter
     *
     */
    public class DrawerItemClickListener implements ListView.OnItemClickListener {

        public DrawerItemClickListener(){}
        
        @Override
        public void onItemClick(AdapterView parent, View view, int position, long id) {
            // The list position is passed through unchanged. It equals the MENU_* constant because
            // the adapter maps row i to NAVIGATION_MENU[i].
            navigationMenuSelected(position);
        }
    }
    /**
     * This is the Custom Adapter implementation used to inflate the views for the Navigation Drawer
     *
     */
    public class NavigationAdapter extends BaseAdapter{
        /**
         * Inflater to inflate the required views
         */
        private LayoutInflater  inflater    = null;
        /**
         * Context used to access the current context.
         */
        private Context         context     = null;
        
        public NavigationAdapter(Context context){
            this.context    = context;
            // The inflater is taken from the given context once and reused for every row.
            inflater        = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        /**
         * convertView is ignored, so a fresh view is inflated on every call. Positions below
         * NAVIGATION_MENU.length - 1 are menu rows and the last position is the footer. With 10
         * entries, positions 0 to 8 become rows, and position 9 fails 9 < 9 and gets the footer.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            LinearLayout vi = null;
            if(position < NAVIGATION_MENU.length - 1){
                vi = (LinearLayout)inflater.inflate(R.layout.layout_drawer_list_item,null);
                // The row's position is stored as its tag.
                vi.setTag(position);
                RelativeLayout rLayout  = (RelativeLayout) vi.findViewById(R.id.layout_drawer_list_item_layout);
                TextViewCustom header   = (TextViewCustom) vi.findViewById(R.id.layout_drawer_list_item_header);
                // The header text comes from NAVIGATION_MENU at the same index the switch below
                // uses.
                String headerText       = context.getResources().getString(NAVIGATION_MENU[position]);
                header.setText(headerText);
                ImageView icon          = (ImageView) vi.findViewById(R.id.layout_drawer_list_item_icon);
                TextViewCustom email    = (TextViewCustom) vi.findViewById(R.id.layout_drawer_list_item_email);
                
                switch(position) {
                    // Post Ad is styled as a button: yellow background, no icon or email, and
                    // centred bold text.
                    case MENU_POST_AD:
                        rLayout.setVisibility(View.VISIBLE);
                        rLayout.setBackgroundColor(getResources().getColor(R.color.post_ad_button_yellow));
                        email.setVisibility(View.GONE);
                        icon.setVisibility(View.GONE);
                        header.setGravity(Gravity.CENTER_HORIZONTAL);
                        header.setTypeface(Typeface.BOLD);
                        break;
                    case MENU_MY_ADS:
                        rLayout.setVisibility(View.VISIBLE);
                        email.setVisibility(View.GONE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_MY_ADS]);
                        icon.setVisibility(View.VISIBLE);
                        // Each shown row sets its background, gravity and typeface explicitly, so
                        // no row inherits the Post Ad styling.
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
                        
                    case MENU_CHAT_PAGE:
                        // The chat row is shown only when the last onResume found chats. Otherwise
                        // just its inner layout is set to GONE, so the list still holds a row at
                        // this position.
                        if(isChatPresent == 1) {
                            rLayout.setVisibility(View.VISIBLE);
                            icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_CHAT_PAGE]);
                            email.setVisibility(View.GONE);
                            icon.setVisibility(View.VISIBLE);               	
                            rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                            header.setGravity(Gravity.LEFT);
                            header.setTypeface(Typeface.NORMAL);
                        }
                        else
                            rLayout.setVisibility(View.GONE);
                        break;
                    case MENU_FEEDS_PAGE:
                        rLayout.setVisibility(View.VISIBLE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_FEEDS_PAGE]);
                        icon.setVisibility(View.VISIBLE);
                        email.setVisibility(View.GONE);
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
                    case MENU_MY_FAVORITES:
                        rLayout.setVisibility(View.VISIBLE);
                        email.setVisibility(View.GONE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_MY_FAVORITES]);
                        icon.setVisibility(View.VISIBLE);
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
                    case MENU_RECENTLY_VIEWED:
                        rLayout.setVisibility(View.VISIBLE);
                        email.setVisibility(View.GONE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_RECENTLY_VIEWED]);
                        icon.setVisibility(View.VISIBLE);
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
    
                    case MENU_ACCOUNT:
                        rLayout.setVisibility(View.VISIBLE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_ACCOUNT]);
                        icon.setVisibility(View.VISIBLE);               	
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        // The signed-in email appears under the "My Account" header only when it
                        // is non-empty. Both null and "" hide the line.
                        String emailId = UserUtils.getUserEmail();
                        if(!TextUtils.isEmpty(emailId)) {
                            email.setText(emailId);
                            email.setVisibility(View.VISIBLE);
                        }else{
                            email.setVisibility(View.GONE);
                        }
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
    
                    case MENU_MSP:
                        rLayout.setVisibility(View.VISIBLE);
                        email.setVisibility(View.GONE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_MSP]);
                        icon.setVisibility(View.VISIBLE);
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
                    case MENU_ABOUT_LANNOVEL:
                        rLayout.setVisibility(View.VISIBLE);
                        email.setVisibility(View.GONE);
                        icon.setImageResource(NAVIGATION_MENU_ICONS[MENU_ABOUT_LANNOVEL]);
                        icon.setVisibility(View.VISIBLE);
                        rLayout.setBackgroundColor(getResources().getColor(android.R.color.white));
                        header.setGravity(Gravity.LEFT);
                        header.setTypeface(Typeface.NORMAL);
                        break;
                }
            }else{
                // Footer view for the last position. It holds three buttons with their own click
                // listeners instead of going through navigationMenuSelected.
                vi = (LinearLayout)inflater.inflate(R.layout.drawer_bottom_icons,null);
                // Any exception while wiring the footer is swallowed. For example, if an id is not
                // found, findViewById returns null and the set call throws, so the remaining
                // buttons stay without listeners.
                try{
                    View rateUs = vi.findViewById(R.id.layout_drawer_rate_us_header);
                    rateUs.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            // Shows the rate dialog first, then logs the click.
                            DialogRepo.showRateUsDialog(mContext);
                            GATracker.trackGAExactValue(mContext, CODE.RATEUS_CLK);
                        }
                    });
                    
                    View share = vi.findViewById(R.id.layout_drawer_share_header);
                    share.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            GATracker.trackGAExactValue(mContext, CODE.SHRAPP_CLK);
                            // Passes the share message and the app's store page address to
                            // IntentChooser.
                            new IntentChooser(mContext, "_app_", getString(R.string.intent_chooser_msg1), "http://play.google.com/store/apps/details?id=com.lannovel", null);
                        }
                    });
                    
                    View feedback  = vi.findViewById(R.id.layout_drawer_feedback_header);
                    feedback.setOnClickListener(new View.OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            GATracker.trackGAExactValue(mContext, CODE.FEED_MENU_LEFT_CLK);
                            // Logs the click, then opens the email composer through feedback().
                            feedback();
                        }
                    });
                }catch(Exception e){}
            }
            return vi;
        }
        
        @Override
        public Object getItem(int position) {
            // No item object is exposed. Click handling relies only on the position.
            return null;
        }
    
        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so callers cannot tell rows apart by id.
            return 0;
        }
    
        @Override
        public int getCount() {
            // The count includes the footer, so the list has one more position than there are
            // selectable menu cases.
            return NAVIGATION_MENU.length;
        }
    }
    
    /**
     * This method decides which menu item is selected and launches the appropriate activity.
     * @param position This parameter contains the index of the menu item which is selected.
     */
    private void navigationMenuSelected(final int position) {
        // The position matches the MENU_* constants. The footer position (NAVIGATION_MENU.length -
        // 1) matches no case, so tapping it does nothing here.
        switch(position){
            case MENU_POST_AD:
                launchMenuIntent(CODE.SNB_MENU_POST_AD,PostAdActivity.class);
                break;
        
            case MENU_MY_ADS:
                launchMenuIntent(CODE.MYADS_MENU_LCLK,MyAdsActivity.class);
                break;
                
            case MENU_CHAT_PAGE:
                launchMenuIntent(CODE.CHAT_MENU_CLICK,MyChatsActivity.class);
                break;
            case MENU_FEEDS_PAGE:
                // The feeds entry logs two codes: PG_FEED_MENU here and REC_MENU_CLK inside
                // launchMenuIntent.
                GATracker.trackGAExactValue(mContext, CODE.PG_FEED_MENU);
                launchMenuIntent(CODE.REC_MENU_CLK,FeedsActivity.class);
                break;
            case MENU_MY_FAVORITES:
                launchMenuIntent(CODE.SHORTLIST_MENU_CLICK, MyShortlistActivity.class);
                break;
                
            case MENU_RECENTLY_VIEWED:
                launchMenuIntent(CODE.MENU_RECENTLY_VIEWED_CLK, RecentAdsActivity.class);
                break;
        
            case MENU_ACCOUNT:
                launchMenuIntent(CODE.SET_MENU_LCLK, MyAccount.class);
                break;
        
            case MENU_MSP:
                GATracker.trackGAExactValue(mContext, CODE.MSP_MENU_INIT);
                // MSP opens a dialog on this activity instead of starting a new screen.
                DialogRepo.showMspDialog(this, true);
                break;
            case MENU_ABOUT_LANNOVEL:
                launchMenuIntent(CODE.ABOUT_MENU_LCLK,AboutActivity.class);
                break;
        }
    }
    
    /**
     * This method is called to launch an activity passed as parameter.
     * @param launchClass This parameter holds the class of the activity which should be opened.
     */
    protected void launchIntent(Class launchClass){
        // Same as launchMenuIntent but without tracking. setFlags replaces any existing flags with
        // FLAG_ACTIVITY_SINGLE_TOP, so if the target is already on top it is reused and gets
        // onNewIntent instead of a new instance.
        Intent intent = new Intent(mContext, launchClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    /**
     * This method provides the launch of the specified activity and a corresponding GA value to be sent.
     * @param gaCode This parameter holds the corresponding GA code to be uploaded.
     * @param launchClass This parameter holds the class of activity to be launched.
     */
    protected void launchMenuIntent(CODE gaCode, Class launchClass) {
        // Tracking is skipped when the code's string form is empty. The activity still starts.
        if(!TextUtils.isEmpty(gaCode.toString()))
            GATracker.trackGAExactValue(mContext, gaCode);
        
        Intent intent = new Intent(mContext, launchClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    
    protected void syncAppStatus() {
        // Nothing is sent unless both the email and the session are non-null.
        if((UserUtils.getUserEmail() != null) && UserUtils.getUserSession(mContext) != null) {
            // The request is built and sent on a new thread so it stays off the main thread.
            new Thread() {
                public void run() {
                    Bundle params = new Bundle();
                    params.putString("email", UserUtils.getUserEmail());
                    params.putString("demail", UserUtils.getUserDemail());

                    // sIsBgsUser and the login and free-mode checks are each sent as the string
                    // "true" or "false".
                    if (sIsBgsUser) {
                        params.putString("app_isBGS", "true");
                    } else {
                        params.putString("app_isBGS", "false");
                    }
                    if (UserUtils.isLoggedIn(mContext)) {
                        params.putString("app_isLoggedIn", "true");
                    } else {
                        params.putString("app_isLoggedIn", "false");
                    }
                    if (UserUtils.isContinueAsFree(mContext)) {
                        params.putString("app_isContinueAsFree", "true");
                    } else {
                        params.putString("app_isContinueAsFree", "false");
                    }
                    
                    // Errors are ignored, so a failed sync leaves the stored user type unchanged.
                    AsyncRequest.doRequest("https://services.marketplace.example/api?method=updateClientApiMode", "POST", params, new Handlers.ResponseHandler() {
                        @Override
                        public void onError(Exception e) {
                        }
    
                        @Override
                        public void onComplete(XmlPullParser parser) {
                            // The parsed map must contain "userType" for anything to be saved.
                            // Both the type details and the BGS flag are updated from the same
                            // response.
                            HashMap<String, String> userTypeDetails = ApiRepo.getUserTypeDetails(parser);
                            String userTp = userTypeDetails.get("userType");
                            if (userTp != null) {
                                UserUtils.setUserType(mContext, userTypeDetails);
                                UserUtils.setBGSUser(mContext, userTp);
                            }
                        }
                    });
                }
            }.start();
        }
    }
    
    
    
    
    
    /**
     * ACTION_SEND with type message/rfc822 targets email apps, with the support address and the
     * device details as the body. Any exception, including one thrown by getDeviceInfo or the
     * absence of an app to handle the intent, only shows a short toast.
     */
    public void feedback(){
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

        String[] recepient = { "mobileapps@marketplace.example" };
       try{
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, recepient);
            String body = getDeviceInfo();
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,body);
            
            startActivity(emailIntent);
        } catch (Exception e){
            Toast.makeText(this, "Unable to send feedback", Toast.LENGTH_SHORT).show();
        }
    }
    
    
    /**
     * Builds a plain-text block of app version, OS version, device, connected networks, email, BGS
     * status and login status, one "Label: value" per line. It throws if this app's own package
     * info cannot be read.
     */
    private String getDeviceInfo() throws PackageManager.NameNotFoundException {

        StringBuilder builder = new StringBuilder();
        
        PackageManager manager = getPackageManager();
        PackageInfo pinfo = manager.getPackageInfo(getPackageName(), 0);
        
        String appVersion = pinfo.versionName;
        // The body starts with a newline, so the details begin below an empty first line.
        builder.append("\n");

        builder.append("My Device Information is as follows: ")
                .append("\n");
        builder.append("App Version: ").append(appVersion)
                .append("\n");
        builder.append("Android Version: ").append(Build.VERSION.RELEASE)
                .append("\n");
        builder.append("Device: ").append(Build.BRAND + " ").append(
                Build.DEVICE).append("\n");
        ConnectivityManager connMgr = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only networks in the CONNECTED state, and only of the mobile, Wi-Fi or WiMAX type, add a
        // line. If Wi-Fi and mobile data are both connected, two Network lines appear.
        NetworkInfo[] allNetInfo = connMgr.getAllNetworkInfo();
        if (allNetInfo != null) {
            for (NetworkInfo ni : allNetInfo) {
                if (ni.getState().equals(NetworkInfo.State.CONNECTED)) {
                    switch (ni.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                        builder.append("Network: ").append("Mobile Data")
                                .append("\n");
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        builder.append("Network: ").append("Wi-Fi").append("\n");
                        break;
                    case ConnectivityManager.TYPE_WIMAX:
                        builder.append("Network: ").append("WiMax").append("\n");
                        break;
                    }
                }
            }
        }
        // StringBuilder writes a null email as the text "null".
        builder.append("Email: ").append(UserUtils.getUserEmail())
                .append("\n");
        
        // The BGS status here comes from UserUtils.isBGS, not from the sIsBgsUser field that
        // syncAppStatus sends.
        boolean isBGS = UserUtils.isBGS(mContext);
        
        if (isBGS)
            builder.append("BGS: ").append("Yes").append("\n");
        else
            builder.append("BGS: ").append("No").append("\n");

        boolean isLoggedIn = UserUtils.isLoggedIn(mContext);
        if (isLoggedIn)
            builder.append("Logged In: ").append("Yes").append("\n");
        else
            builder.append("Logged In: ").append("No").append("\n");
        

        return builder.toString();
    }
}
