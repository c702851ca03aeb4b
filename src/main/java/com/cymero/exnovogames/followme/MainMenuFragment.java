/*
 * Shows the main menu title "FollowMe" with each half of the word in its own colour, in the shared
 * Calibri typeface at 72sp. Each onResume records MAIN_MENU as the current screen in MainActivity.
 */
package com.cymero.exnovogames.followme;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class MainMenuFragment extends Fragment {
    public static MainMenuFragment newInstance() {
        MainMenuFragment fragment = new MainMenuFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        // Set before the superclass call, like the other screens, so MainActivity's screen state
        // names the menu once it resumes.
        MainActivity.currentFragState = MainActivity.FragStates.MAIN_MENU;
        Log.d("FRAGSTATE", "MAIN MENU");
        super.onResume();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_main_menu, container, false);

        TextView tv = (TextView) v.findViewById(R.id.mainMenuTxt);
        if (tv != null) {
            // Two font tags give "Follow" and "Me" different colours, written as hex values.
            String htmlTemp = "<font color=#f29fc5>Follow</font><font color=#83d0f5>Me</font>";
            // With a null image getter and a null tag handler, image tags and unknown tags get no
            // special handling, and only the font colours become spans.
            Spanned helpRichString = Html.fromHtml(htmlTemp, null, null);
            tv.setTypeface(MainActivity.calibriTypeface, Typeface.BOLD);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 72);
            tv.setText(helpRichString);
        }

        return v;
    }
}
