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

    /** Same as {@link #getTag()}. */
    public Object b() {
        return getTag();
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

        /** Same as {@link #setTag(Object)}. */
        public Builder a(String tag) {
            return setTag(tag);
        }

        /** Attaches the provider; configure it, then go back here with its endConfig(). */
        public <P extends CardProvider<?>> P withProvider(P provider) {
            this.provider = provider;
            provider.attach(context, this);
            return provider;
        }

        /** Same as {@link #withProvider(CardProvider)}. */
        public <P extends CardProvider<?>> P a(P provider) {
            return withProvider(provider);
        }

        public Card build() {
            if (provider == null) {
                throw new IllegalStateException("Card.Builder: withProvider was not called");
            }
            return new Card(this);
        }

        /** Same as {@link #build()}. */
        public Card a() {
            return build();
        }
    }
}
