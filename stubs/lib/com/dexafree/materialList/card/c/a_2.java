// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.card.c;

import com.dexafree.materialList.card.provider.ListCardProvider;

/** The name some callers use for {@link ListCardProvider}. */
public class a_2 extends ListCardProvider {
}
