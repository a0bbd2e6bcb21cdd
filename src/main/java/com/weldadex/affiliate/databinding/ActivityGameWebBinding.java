/*
 * Holds typed references to the views of the activity_game_web layout so callers avoid repeated id
 * lookups. Callers either inflate the layout, which then hands the new root to bind, or call bind
 * on a root that already exists. bind resolves every required child by id and only then runs the
 * private constructor, so an instance never exists with a missing view. The root is cast to
 * FrameLayout, and each view field is final, assigned once in the constructor and read directly by
 * callers.
 */
package com.weldadex.affiliate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldadex.affiliate.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot without knowing the
 * concrete layout class.
 */
public final class ActivityGameWebBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as FrameLayout because bind casts
   * the inflated root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final LinearLayout errorOverlay;

  @NonNull
  public final ImageView ivSplashLogo;

  @NonNull
  public final LinearLayout loadingOverlay;

  @NonNull
  public final FrameLayout popupContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar splashProgress;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvErrorCode;

  @NonNull
  public final TextView tvErrorMessage;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after checking
   * every lookup. The arguments are stored without further checks.
   */
  private ActivityGameWebBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnRetry,
      @NonNull LinearLayout errorOverlay, @NonNull ImageView ivSplashLogo,
      @NonNull LinearLayout loadingOverlay, @NonNull FrameLayout popupContainer,
      @NonNull ProgressBar progress, @NonNull ProgressBar splashProgress,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvErrorCode, @NonNull TextView tvErrorMessage, @NonNull WebView webView) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.errorOverlay = errorOverlay;
    this.ivSplashLogo = ivSplashLogo;
    this.loadingOverlay = loadingOverlay;
    this.popupContainer = popupContainer;
    this.progress = progress;
    this.splashProgress = splashProgress;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.tvErrorCode = tvErrorCode;
    this.tvErrorMessage = tvErrorMessage;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attachToRoot to false lets the inflater build layout params
    // for that parent without adding the view yet. Adding happens separately below, so bind always
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_game_web, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // The labeled block turns any failed lookup into a jump past the return to the throw, with id
    // still holding the id that failed. Lookups run in declaration order, so if several views are
    // missing only the first is reported; if btnRetry and webView are both absent, btnRetry is
    // named.
    missingId: {
      id = R.id.btnRetry;
      MaterialButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.errorOverlay;
      LinearLayout errorOverlay = ViewBindings.findChildViewById(rootView, id);
      if (errorOverlay == null) {
        break missingId;
      }

      id = R.id.ivSplashLogo;
      ImageView ivSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSplashLogo == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      LinearLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.popupContainer;
      FrameLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupContainer == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.splashProgress;
      ProgressBar splashProgress = ViewBindings.findChildViewById(rootView, id);
      if (splashProgress == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvErrorCode;
      TextView tvErrorCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCode == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      TextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The cast throws ClassCastException
      // if the given root is not a FrameLayout.
      return new ActivityGameWebBinding((FrameLayout) rootView, btnRetry, errorOverlay, ivSplashLogo,
          loadingOverlay, popupContainer, progress, splashProgress, swipeRefresh, toolbar,
          tvErrorCode, tvErrorMessage, webView);
    }
    // getResourceName turns the numeric id into its full name of the form package:type/entry, so
    // the message names the view itself. For example, if only the webView lookup failed, its entry
    // name appears instead of a hex number.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
