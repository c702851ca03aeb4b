/*
 * Shows the second help page, a worked example of which pawns may move, with a caption and an
 * explanation in Italian when the default locale's language is Italian and in English otherwise.
 * Both explanation texts are instance fields, while the two captions are written inline in
 * onCreateView.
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

public class HelpPage2Fragment extends Fragment {

    private String ruleText2_it = "In questo primo esempio, puoi muovere la pedina blu di sinistra poichè è in contatto sia\n" +
                                " con la pedina grigia sulla sinistra, sia con la pedina blu alla sua destra.\n" +
                                "La pedina blu a destra può essere mossa perchè in contatto con l'altra pedina blu alla sua sinistra.";

    /**
     * The English counterpart of ruleText2_it, used for every language other than Italian.
     */
    private String ruleText2_en = "In this first example, you can move the left blue pawn as it is in contact with either the gray pawn on the left and with the blue pawn on its right.\n" +
                                "The blue pawn on the right can be moved because it is in contact with the other blue pawn on its left.";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_help_page2, container, false);

        // Same language test as the first help page, so all pages switch language together; any
        // language other than Italian gets English.
        if (Locale.getDefault().getLanguage().equals(new Locale("it").getLanguage())) {
            Log.d("LOCALE", "Locale IT");
            TextView view = (TextView) v.findViewById(R.id.page_help2_example);
            // The caption is set in the same branch as the explanation, so the two always share a
            // language.
            view.setText("Esempio 1 - Movimento");
            TextView ruleView = (TextView) v.findViewById(R.id.help_page2_text);
            ruleView.setText(ruleText2_it);
        } else {
            Log.d("LOCALE", "Locale "+Locale.getDefault().getLanguage());
            TextView view = (TextView) v.findViewById(R.id.page_help2_example);
            view.setText("Example 1 - Move");
            TextView ruleView = (TextView) v.findViewById(R.id.help_page2_text);
            ruleView.setText(ruleText2_en);
        }
        return v;
    }
}
