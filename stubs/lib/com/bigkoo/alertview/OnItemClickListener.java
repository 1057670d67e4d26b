// Stand-in for Bigkoo AlertView (com.bigkoo:alertview; not served by Maven Central): only the members this app calls.
package com.bigkoo.alertview;

/** position: index among the destructive buttons followed by the other buttons; -1 for cancel. */
public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
