/*
 * Shows the third help page, an example of a stall in which no pawn can move and the game ends,
 * with a caption and an explanation in Italian when the default locale's language is Italian and
 * in English otherwise. Both explanation texts are instance fields, and onCreateView picks one
 * together with a matching inline caption.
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

public class HelpPage3Fragment extends Fragment {

    private String ruleText3_it = "Questo esempio mostra la situazione di stallo.\n" +
                                    "Muovendo la pedina blu in basso, questa non ha più modo di muoversi poichè non esistono altre pedine in contatto.\n" +
                                    "Inoltre non può più essere mossa la pedina blu sulla destra perchè rimasta isolata.\n" +
                                    "Ogni qualvolta si verifica uno stallo, il gioco termina.\n";

    /**
     * The English counterpart of ruleText3_it, used for every language other than Italian.
     */
    private String ruleText3_en = "This example shows the stall situation.\n" +
            "If you move the blue pawn down, this has no more way to move because there are no other pawns in contact.\n" +
            "Also, the blue pawn on the right can no longer be moved because it has no one in contact with it.\n" +
            "Whenever a stall occurs, the game ends.";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help_page3, container, false);

        // Same language test as the other help pages, so every page follows the same language; any
        // language other than Italian gets English.
        if (Locale.getDefault().getLanguage().equals(new Locale("it").getLanguage())) {
            Log.d("LOCALE", "Locale IT");
            TextView view = (TextView) v.findViewById(R.id.page_help3_example);
            // Caption and explanation are set in the same branch, so they always share a language.
            view.setText("Esempio 2 - Stallo");
            TextView ruleView = (TextView) v.findViewById(R.id.help_page3_text);
            ruleView.setText(ruleText3_it);
        } else {
            Log.d("LOCALE", "Locale "+Locale.getDefault().getLanguage());
            TextView view = (TextView) v.findViewById(R.id.page_help3_example);
            view.setText("Example 2 - Stall");
            TextView ruleView = (TextView) v.findViewById(R.id.help_page3_text);
            ruleView.setText(ruleText3_en);
        }

        return v;
    }
}
