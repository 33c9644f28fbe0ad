/*
 * Defines what a tab accepts from a TabAdapter, together with value types for its title, badge and
 * icon. TabTitle and TabBadge are immutable and are created only through their Builders. Each
 * Builder field starts at a default, so build() on an untouched Builder still gives a complete
 * value, and TabView starts from such a default title.
 */
package mirilor.android.widget.verticaltablayout.widget;

/**
 * One tab of a VerticalTabLayout, with the descriptions an adapter gives for it.
 */
public interface ITabView {

    void setTitle(TabTitle title);

    void setBadge(TabBadge badge);

    void setIcon(TabIcon icon);

    void setBackground(int color);

    /**
     * Title text, its size in sp, and its colors when selected and when not.
     */
    class TabTitle {
        private final CharSequence mContent;
        /**
         * Size in sp; TabView applies it with COMPLEX_UNIT_SP.
         */
        private final int mTextSize;
        /**
         * Colors the selected tab's text, and also the bar VerticalTabLayout draws beside that
         * tab.
         */
        private final int mColorSelected;
        private final int mColorNormal;

        /**
         * Private, so instances come only from Builder.build(), which copies the builder's current
         * values; later builder changes do not affect a built title.
         */
        private TabTitle(Builder builder) {
            mContent = builder.mContent;
            mTextSize = builder.mTextSize;
            mColorSelected = builder.mColorSelected;
            mColorNormal = builder.mColorNormal;
        }

        public CharSequence getContent() {
            return mContent;
        }

        public int getTextSize() {
            return mTextSize;
        }

        public int getColorSelected() {
            return mColorSelected;
        }

        public int getColorNormal() {
            return mColorNormal;
        }

        public static class Builder {
            /**
             * An untouched Builder gives an empty title at 16sp with these default colors.
             */
            private CharSequence mContent = "";
            private int mTextSize = 16;
            private int mColorSelected = 0xFFFF4081;
            private int mColorNormal = 0xFF757575;

            public Builder setContent(CharSequence content) {
                mContent = content;
                return this;
            }

            public Builder setTextSize(int textSize) {
                mTextSize = textSize;
                return this;
            }

            /**
             * Sets both colors together; there is no setter for just one.
             */
            public Builder setTextColor(int colorSelected, int colorNormal) {
                mColorSelected = colorSelected;
                mColorNormal = colorNormal;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    /**
     * Badge look of a tab: its background color.
     */
    class TabBadge {
        private final int mBackgroundColor;

        private TabBadge(Builder builder) {
            mBackgroundColor = builder.mBackgroundColor;
        }

        public int getBackgroundColor() {
            return mBackgroundColor;
        }

        public static class Builder {
            private int mBackgroundColor = 0xFFE91E63;

            public Builder setBackgroundColor(int backgroundColor) {
                mBackgroundColor = backgroundColor;
                return this;
            }

            public TabBadge build() {
                return new TabBadge(this);
            }
        }
    }

    /**
     * Icon of a tab; adapters return null for tabs without one.
     */
    final class TabIcon {
        private TabIcon() {
        }
    }
}
