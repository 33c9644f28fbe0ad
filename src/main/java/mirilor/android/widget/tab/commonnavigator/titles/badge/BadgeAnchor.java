package mirilor.android.widget.tab.commonnavigator.titles.badge;

/**
 * Where a badge is pinned on its title: an edge of the tab or an edge of the tab's text.
 */
public enum BadgeAnchor {
    LEFT,
    CONTENT_RIGHT,
    CONTENT_TOP
}
