/*
 * Shows the first help page, the basic rules of the game, in Italian when the default locale's
 * language is Italian and in English otherwise. Both texts are held as instance fields, and
 * onCreateView puts the chosen one into the rulesHelp1 view.
 */
package com.cymero.exnovogames.followme;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Locale;

public class HelpPage1Fragment extends Fragment {

    // TEXT
    private String ruleText1_it = "FollowMe è un gioco astratto semplice ma stimolante.\n" +
    "Lo scopo del gioco è quello di spostare una delle pedine blu disponibili nella cella del cerchio rosa.\n" +
    "Le pedine blu possono essere mosse solo verticalmente o orizzontalmente.\n" +
    "Puoi spostare la pedina blu solo se è adiacente ad un altra pedina blu o grigia.\n" +
    "Le pedine grigie non possono essere spostate, ma contano comunque come contatto allo scopo di muovere la pedina blu " +
    "permettendoti di risolvere il livello.\n" +
    "Il contatto in diagonale non conta.\n" +
    "\n";

    /**
     * The English counterpart of ruleText1_it, used for every language other than Italian.
     */
    private String ruleText1_en = "FollowMe is a simple but challenging abstract game.\nThe purpose of the game is to move one of the blue pawns available in the pink circle cell.\n" +
            "Blue pawns can only be moved vertically or horizontally.\n" +
            "You can only move the blue pawn if it is adjacent to another blue or gray pawn.\n" +
            "Gray pawns can not be moved, but they still count as contact in order to move the blue pawn allowing you " +
            "to complete the level.\n" +
            "The diagonal contact does not count.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help_page1, container, false);

        // Comparing against new Locale("it").getLanguage() uses the same normalized code form that
        // Locale returns; any other language, such as "fr" or "de", falls to English. The check
        // runs each time the view is created, so a language change shows up on the next creation.
        if (Locale.getDefault().getLanguage().equals(new Locale("it").getLanguage())) {
            Log.d("LOCALE", "Locale IT");
            TextView ruleView = (TextView) v.findViewById(R.id.rulesHelp1);
            ruleView.setText(ruleText1_it);
        } else {
            // Logs the actual language code, which shows why the English branch was taken.
            Log.d("LOCALE", "Locale "+Locale.getDefault().getLanguage());
            TextView ruleView = (TextView) v.findViewById(R.id.rulesHelp1);
            ruleView.setText(ruleText1_en);
        }
        return v;
    }
}
