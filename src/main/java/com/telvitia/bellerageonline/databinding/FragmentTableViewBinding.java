package com.telvitia.bellerageonline.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvitia.bellerageonline.R;
import com.telvitia.bellerageonline.utils.views.FontAwesomeTextView;

/**
 * A view binding for layout {@code R.layout.fragment_table_view}
 */
@SuppressWarnings("ALL")
public final class FragmentTableViewBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayoutCompat, so the layout's top-level element must be that class
   * or a subclass of it.
   */
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FontAwesomeTextView backBtn;

  @NonNull
  public final WebView webView;

  /**
   * Only bind() calls this private constructor, which keeps both view fields non-null.
   */
  private FragmentTableViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FontAwesomeTextView backBtn, @NonNull WebView webView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link FragmentTableViewBinding} from {@code R.layout.fragment_table_view}
   * @param inflater The inflater used to inflate the layout
   * @return The newly created {@link FragmentTableViewBinding}
   */
  @NonNull
  public static FragmentTableViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link FragmentTableViewBinding} from {@code R.layout.fragment_table_view}
   * @param inflater The inflater used to inflate the layout
   * @param parent The parent to whom the layout should be attached
   * @param attachToParent Whether the inflated layout should be attached to the parent
   * @return The newly created {@link FragmentTableViewBinding}
   */
  @NonNull
  public static FragmentTableViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned binding wraps the layout root. The parent,
    // if requested, is attached just below.
    View root = inflater.inflate(R.layout.fragment_table_view, parent, false);
    // attachToParent true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds data from layout {@code R.layout.fragment_table_view} to the passed in view
   * @return The newly created {@link FragmentTableViewBinding}
   */
  @SuppressLint("ResourceType")
  @NonNull
  public static FragmentTableViewBinding bind(@NonNull View rootView) {
    int id;
    int idRes;

    // backBtn is checked before webView, so if both are missing, only back_btn is reported.
    noId: {
      id = R.id.back_btn;
      FontAwesomeTextView backBtn = (FontAwesomeTextView) ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        idRes = id;
        break noId;
      }

      id = R.id.webView;
      // The WebView must be present in the layout. Without it, bind() throws before any binding
      // exists.
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        idRes = id;
        break noId;
      }

      return new FragmentTableViewBinding((LinearLayoutCompat) rootView, backBtn, webView);
    }
    // The missing ID is reported by its resource name, so the message stays readable across
    // rebuilds that renumber IDs.
    String missingId = rootView.getResources().getResourceName(idRes);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
