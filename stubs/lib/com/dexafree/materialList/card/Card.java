// Stand-in for MaterialList 3.x (dexafree; not served by Maven Central): only the members this app calls.
package com.dexafree.materialList.card;

import android.content.Context;

/** One entry of a MaterialListView: a tag and the provider that draws it. */
public class Card {
    private final Object tag;
    private final CardProvider<?> provider;

    Card(Builder builder) {
        this.tag = builder.tag;
        this.provider = builder.provider;
    }

    public Object getTag() {
        return tag;
    }

    public CardProvider<?> getProvider() {
        return provider;
    }

    public static class Builder {
        private final Context context;
        private Object tag;
        private CardProvider<?> provider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /** Attaches the provider; configure it, then go back here with its endConfig(). */
        public <P extends CardProvider<?>> P withProvider(P provider) {
            this.provider = provider;
            provider.attach(context, this);
            return provider;
        }

        public Card build() {
            if (provider == null) {
                throw new IllegalStateException("Card.Builder: withProvider was not called");
            }
            return new Card(this);
        }
    }
}
