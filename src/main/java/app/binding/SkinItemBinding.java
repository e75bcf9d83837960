/*
 * Holds direct references to the 28 child views of the skin_item layout and to its LinearLayout
 * root, so item screens reach them without repeated id searches. inflate creates the layout and
 * passes its root to bind. bind looks each child up by id in alphabetical id order, one nested
 * check per view, and calls the private constructor only when all 28 are found. Any view that is
 * not found ends the search and throws, so a binding that exists always has every field set. The
 * root is reached through getRoot and the children through the public final fields.
 */
package app.binding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.draleza.texturesforminecraftpe.R;
import androidx.viewbinding.ViewBindings;
/**
 * View binding for the older item screens (ItemActivityImpl, SkinItemActivity): toolbar, balance, picture or skin
 * preview, name, description, unlock and action buttons, offers row and ad slots.
 */
public final class SkinItemBinding {
    /**
     * Kept private and returned by getRoot. bind fills it with the view it was given, cast to
     * LinearLayout, so that view must be a LinearLayout or bind throws ClassCastException.
     */
    private final android.widget.LinearLayout rootView;
    /**
     * Each public field is final and set once by the constructor. Since bind builds the object
     * only after every lookup returned non-null, none of them is null on a binding that exists.
     */
    public final android.widget.FrameLayout adContainer;
    public final android.widget.Button applyButton;
    public final android.widget.TextView category;
    public final android.widget.Button closeButton;
    /**
     * coinsContainer and coinsLayout are both LinearLayouts with separate ids. Each must exist in
     * the layout, because bind checks them one by one.
     */
    public final android.widget.LinearLayout coinsContainer;
    public final android.widget.TextView coinsCount;
    public final android.widget.LinearLayout coinsLayout;
    public final android.widget.TextView coinsText;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView descriptionText;
    public final android.widget.Button downloadButton;
    /**
     * Typed as ImageView, so the item_image_view view may be an ImageView or any subclass of it;
     * any other class fails the cast in bind.
     */
    public final android.widget.ImageView itemImageView;
    public final android.widget.TextView itemNameText;
    public final android.widget.LinearLayout offersLayout;
    /**
     * This is the androidx RecyclerView. The layout must use that class for offers_recycler, since
     * bind casts to it.
     */
    public final androidx.recyclerview.widget.RecyclerView offersRecycler;
    public final android.widget.Button optionButton;
    /**
     * The four otherItem fields are all LinearLayouts with distinct ids. bind fails if any one of
     * them is absent, even when the others are present.
     */
    public final android.widget.LinearLayout otherItemDetails;
    public final android.widget.LinearLayout otherItemInfo;
    public final android.widget.LinearLayout otherItemPanel;
    public final android.widget.LinearLayout otherItemSection;
    public final android.widget.FrameLayout previewContainer;
    public final android.widget.Button primaryButton;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.LinearLayout purchaseLayout;
    public final android.widget.Button secondaryButton;
    /**
     * A project surface view class. The skins id must resolve to it or a subclass, or the cast in
     * bind throws ClassCastException instead of the missing-view error.
     */
    public final com.draleza.project.core.skinsRender.SkinGLSurfaceView skins;
    /**
     * The appcompat Toolbar, not android.widget.Toolbar. A layout that declares the platform
     * Toolbar for this id would fail the cast in bind.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.Button unlockButton;
    /**
     * Private, so a binding comes only from bind. The parameters are the root and then the 28
     * children in alphabetical id order, the same order in which bind finds them and passes them
     * at the end.
     */
    private SkinItemBinding(
            android.widget.LinearLayout rootView,
            android.widget.FrameLayout adContainer,
            android.widget.Button applyButton,
            android.widget.TextView category,
            android.widget.Button closeButton,
            android.widget.LinearLayout coinsContainer,
            android.widget.TextView coinsCount,
            android.widget.LinearLayout coinsLayout,
            android.widget.TextView coinsText,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView descriptionText,
            android.widget.Button downloadButton,
            android.widget.ImageView itemImageView,
            android.widget.TextView itemNameText,
            android.widget.LinearLayout offersLayout,
            androidx.recyclerview.widget.RecyclerView offersRecycler,
            android.widget.Button optionButton,
            android.widget.LinearLayout otherItemDetails,
            android.widget.LinearLayout otherItemInfo,
            android.widget.LinearLayout otherItemPanel,
            android.widget.LinearLayout otherItemSection,
            android.widget.FrameLayout previewContainer,
            android.widget.Button primaryButton,
            android.widget.ProgressBar progressBar,
            android.widget.LinearLayout purchaseLayout,
            android.widget.Button secondaryButton,
            com.draleza.project.core.skinsRender.SkinGLSurfaceView skins,
            androidx.appcompat.widget.Toolbar toolbar,
            android.widget.Button unlockButton) {
        // Assignments only, with no checks: the non-null guarantee comes from bind, which calls
        // this constructor only after all lookups succeed.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.applyButton = applyButton;
        this.category = category;
        this.closeButton = closeButton;
        this.coinsContainer = coinsContainer;
        this.coinsCount = coinsCount;
        this.coinsLayout = coinsLayout;
        this.coinsText = coinsText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.downloadButton = downloadButton;
        this.itemImageView = itemImageView;
        this.itemNameText = itemNameText;
        this.offersLayout = offersLayout;
        this.offersRecycler = offersRecycler;
        this.optionButton = optionButton;
        this.otherItemDetails = otherItemDetails;
        this.otherItemInfo = otherItemInfo;
        this.otherItemPanel = otherItemPanel;
        this.otherItemSection = otherItemSection;
        this.previewContainer = previewContainer;
        this.primaryButton = primaryButton;
        this.progressBar = progressBar;
        this.purchaseLayout = purchaseLayout;
        this.secondaryButton = secondaryButton;
        this.skins = skins;
        this.toolbar = toolbar;
        this.unlockButton = unlockButton;
    }
    /**
     * Returns the same view that bind received, so callers can place the whole layout while using
     * the fields for its children.
     */
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }
    /**
     * Inflates with a null parent and no attaching, so the root gets no layout params from a
     * container and is not added anywhere; the caller places getRoot itself.
     */
    public static SkinItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SkinItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here because with true, LayoutInflater.inflate returns the
        // parent rather than the layout root, and bind would search the wrong view. The parent
        // still supplies layout params, and addView below attaches the root when asked.
        // attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.skin_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The first missing view stops the search and its id is named in the error. */
    public static SkinItemBinding bind(View rootView) {
        // viewId is assigned before each lookup and never reset after a failure. When the chain
        // stops, it still holds the id that was not found, and the throw at the end reads it.
        int viewId;
        // Lookups run in alphabetical order of id name, not in layout order: ad_container first,
        // unlock_button last. If both ad_container and skins are absent, only ad_container is
        // named, and once it is added the next run names skins.
        viewId = R.id.ad_container;
        // ViewBindings.findChildViewById returns null when no view with the id is found. The cast
        // applies to whatever view it returns, so a matching id on a view of another class throws
        // ClassCastException here rather than reaching the missing-view error.
        android.widget.FrameLayout adContainer =
                (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
        // Each found view opens the next level of nesting. A null result skips every deeper lookup
        // and falls through to the error after the chain.
        if (adContainer != null) {
            viewId = R.id.apply_button;
            android.widget.Button applyButton =
                    (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
            if (applyButton != null) {
                viewId = R.id.category;
                android.widget.TextView category =
                        (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (category != null) {
                    viewId = R.id.close_button;
                    android.widget.Button closeButton =
                            (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
                    if (closeButton != null) {
                        // Four coins ids follow in a row: coins_container, coins_count,
                        // coins_layout and coins_text. If coins_count is absent, for example,
                        // viewId stays at coins_count, and coins_layout and coins_text are never
                        // looked up.
                        viewId = R.id.coins_container;
                        android.widget.LinearLayout coinsContainer =
                                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                        if (coinsContainer != null) {
                            viewId = R.id.coins_count;
                            android.widget.TextView coinsCount =
                                    (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
                            if (coinsCount != null) {
                                viewId = R.id.coins_layout;
                                android.widget.LinearLayout coinsLayout =
                                        (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (coinsLayout != null) {
                                    viewId = R.id.coins_text;
                                    android.widget.TextView coinsText =
                                            (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (coinsText != null) {
                                        viewId = R.id.content_layout;
                                        android.widget.LinearLayout contentLayout =
                                                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (contentLayout != null) {
                                            viewId = R.id.description_text;
                                            android.widget.TextView descriptionText =
                                                    (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
                                            if (descriptionText != null) {
                                                // download_button sits between description_text and
                                                // item_image_view only because of alphabetical
                                                // order; moving it within the layout changes nothing
                                                // here.
                                                viewId = R.id.download_button;
                                                android.widget.Button downloadButton =
                                                        (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
                                                if (downloadButton != null) {
                                                    viewId = R.id.item_image_view;
                                                    android.widget.ImageView itemImageView =
                                                            (android.widget.ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (itemImageView != null) {
                                                        // item_image_view precedes item_name_text because
                                                        // "image" sorts before "name". An absent image view
                                                        // therefore stops the search before the name text is
                                                        // checked.
                                                        viewId = R.id.item_name_text;
                                                        android.widget.TextView itemNameText =
                                                                (android.widget.TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (itemNameText != null) {
                                                            viewId = R.id.offers_layout;
                                                            android.widget.LinearLayout offersLayout =
                                                                    (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (offersLayout != null) {
                                                                // offers_layout and offers_recycler are both
                                                                // required. A layout with the row but no recycler
                                                                // fails here, with viewId already advanced past
                                                                // offers_layout.
                                                                viewId = R.id.offers_recycler;
                                                                androidx.recyclerview.widget.RecyclerView offersRecycler =
                                                                        (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (offersRecycler != null) {
                                                                    viewId = R.id.option_button;
                                                                    android.widget.Button optionButton =
                                                                            (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (optionButton != null) {
                                                                        // The four other_item ids are looked up as details,
                                                                        // info, panel, section. With only other_item_panel
                                                                        // absent, the error names it after details and info
                                                                        // were found.
                                                                        viewId = R.id.other_item_details;
                                                                        android.widget.LinearLayout otherItemDetails =
                                                                                (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (otherItemDetails != null) {
                                                                            viewId = R.id.other_item_info;
                                                                            android.widget.LinearLayout otherItemInfo =
                                                                                    (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (otherItemInfo != null) {
                                                                                viewId = R.id.other_item_panel;
                                                                                android.widget.LinearLayout otherItemPanel =
                                                                                        (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (otherItemPanel != null) {
                                                                                    viewId = R.id.other_item_section;
                                                                                    android.widget.LinearLayout otherItemSection =
                                                                                            (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (otherItemSection != null) {
                                                                                        viewId = R.id.preview_container;
                                                                                        android.widget.FrameLayout previewContainer =
                                                                                                (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (previewContainer != null) {
                                                                                            viewId = R.id.primary_button;
                                                                                            android.widget.Button primaryButton =
                                                                                                    (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (primaryButton != null) {
                                                                                                // progress_bar comes before purchase_layout and
                                                                                                // secondary_button alphabetically, so an absent
                                                                                                // progress bar hides whether those later views
                                                                                                // exist.
                                                                                                viewId = R.id.progress_bar;
                                                                                                android.widget.ProgressBar progressBar =
                                                                                                        (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (progressBar != null) {
                                                                                                    viewId = R.id.purchase_layout;
                                                                                                    android.widget.LinearLayout purchaseLayout =
                                                                                                            (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (purchaseLayout != null) {
                                                                                                        viewId = R.id.secondary_button;
                                                                                                        android.widget.Button secondaryButton =
                                                                                                                (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (secondaryButton != null) {
                                                                                                            // skins is the 26th of 28 lookups; if it is absent,
                                                                                                            // toolbar and unlock_button are not checked.
                                                                                                            viewId = R.id.skins;
                                                                                                            com.draleza.project.core.skinsRender.SkinGLSurfaceView skins =
                                                                                                                    (com.draleza.project.core.skinsRender.SkinGLSurfaceView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (skins != null) {
                                                                                                                viewId = R.id.toolbar;
                                                                                                                androidx.appcompat.widget.Toolbar toolbar =
                                                                                                                        (androidx.appcompat.widget.Toolbar) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (toolbar != null) {
                                                                                                                    // unlock_button is the last lookup, and reaching its
                                                                                                                    // non-null branch means all 28 children were found.
                                                                                                                    viewId = R.id.unlock_button;
                                                                                                                    android.widget.Button unlockButton =
                                                                                                                            (android.widget.Button) ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                    if (unlockButton != null) {
                                                                                                                        // This is the only exit that yields a binding. The
                                                                                                                        // root cast happens here, after all children are
                                                                                                                        // found, so a non-LinearLayout root that has every
                                                                                                                        // child fails with ClassCastException, not the
                                                                                                                        // missing-view error.
                                                                                                                        return new SkinItemBinding((android.widget.LinearLayout) rootView, adContainer, applyButton, category, closeButton, coinsContainer, coinsCount, coinsLayout, coinsText, contentLayout, descriptionText, downloadButton, itemImageView, itemNameText, offersLayout, offersRecycler, optionButton, otherItemDetails, otherItemInfo, otherItemPanel, otherItemSection, previewContainer, primaryButton, progressBar, purchaseLayout, secondaryButton, skins, toolbar, unlockButton);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every successful path returned above.
        final String msg = "Missing required view with ID: ";
        // getResourceName gives the full name in the form package:type/entry. The message
        // therefore ends with the id of the first absent view in lookup order, for example
        // …:id/toolbar when toolbar alone is absent.
        String resName = rootView.getResources().getResourceName(viewId);
        // The message travels in a NullPointerException. Callers of bind or inflate get an
        // exception, never a null binding, and a layout change that drops a required view fails on
        // the first bind.
        throw new NullPointerException(msg.concat(resName));
    }
}
