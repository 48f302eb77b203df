/*
 * Turns inflated layout resource ids into data binding objects for this app's layouts. A static
 * table gives each of 41 layouts an index. getDataBinder looks up that index, reads the root
 * view's tag and builds the binding class that matches the tag, throwing when the tag is missing
 * or belongs to another layout. getLayoutId works the other way, from a tag string to a resource
 * id, by finding the layout name in LAYOUT_NAMES and searching layoutIds for the same index, so
 * the two tables must keep the same order. convertBrIdToString maps a number back to a field name
 * by reflection.
 */
package com.quamenex.ldshymns;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ActivityMainBinding;
import app.ui.binding.ActivityMainSw600dpBinding;
import app.ui.binding.AboutBinding;
import app.ui.binding.BottomLyricsOptionsBinding;
import app.ui.binding.BottomOptionBinding;
import app.ui.binding.DailogFilterBinding;
import app.ui.binding.DailogLayoutBinding;
import app.ui.binding.DailogSortBinding;
import app.ui.binding.FragmentBibleFavouritesBinding;
import app.ui.binding.FragmentBlankBinding;
import app.ui.binding.FragmentBottomHymnListBinding;
import app.ui.binding.FragmentDisplayBinding;
import app.ui.binding.FragmentDisplaySw600dpBinding;
import app.ui.binding.FragmentDonateBinding;
import app.ui.binding.FragmentFavoriteBindingImpl;
import app.ui.binding.FragmentHymnFavBinding;
import app.ui.binding.FragmentBrinetixBindingImpl;
import app.ui.binding.FragmentPostBinding;
import app.ui.binding.FragmentPostDetailsBinding;
import app.ui.binding.FragmentSendUsMessageBinding;
import app.ui.binding.FragmentSendUsMessageSw600dpBinding;
import app.ui.binding.FragmentSettingsBinding;
import app.ui.binding.HeaderViewBinding;
import app.ui.binding.HistoryBindingImpl;
import app.ui.binding.HymnCardBindingImpl;
import app.ui.binding.HymnItemBinding;
import app.ui.binding.HymnListItemBinding;
import app.ui.binding.ItemListAboutBinding;
import app.ui.binding.ItemListAllhymnBinding;
import app.ui.binding.ItemListAllhymnsTwoGridBinding;
import app.ui.binding.ItemListBibleFavBinding;
import app.ui.binding.ItemListBibledetailsBinding;
import app.ui.binding.ItemListHistoryBinding;
import app.ui.binding.ItemListBrinetixThreeBinding;
import app.ui.binding.ItemListPostHeaderBinding;
import app.ui.binding.ItemListPostsBinding;
import app.ui.binding.ItemListSearchHistoryBinding;
import app.ui.binding.ItemListSearchResultBinding;
import app.ui.binding.MenuBinding;
import app.ui.binding.NativeAdsBinding;
import app.ui.binding.PostDetailBinding;
import app.ui.binding.SearchBinding;
import app.ui.binding.ShareDialogBinding;
import app.ui.binding.SignupBindingImpl;
import app.ui.binding.VerseBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the binding class for an inflated layout from its resource id, then checks the root view's
 * tag to choose between layout variants. Layouts missing from layoutIds yield null from getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps each layout resource id to its internal binding index.
  public static final SparseIntArray layoutIds = new SparseIntArray(41);

  static {
    // Each index must be positive, unique and matched by a case in getDataBinder. SparseIntArray.get returns 0
    // for an absent key, and getDataBinder treats anything not above 0 as unregistered, so an index of 0 would
    // silently disable a layout. The capacity of 41 matches the 41 entries below.
    layoutIds.put(R.layout.activity_main, 1);
    // Indices run from 1 to 41 in the same order as LAYOUT_NAMES. getLayoutId adds 1 to a name's
    // list position and searches for that value here, so adding a layout in the middle means
    // renumbering this table, LAYOUT_NAMES and the switch cases together.
    layoutIds.put(R.layout.bottom_lyrics_options, 2);
    // Index 3 pairs with case 3 in getDataBinder, which returns MenuBinding. The binding class is
    // chosen by the switch, not derived from the layout name.
    layoutIds.put(R.layout.bottom_main_menu, 3);
    layoutIds.put(R.layout.bottom_option, 4);
    layoutIds.put(R.layout.dailog_filter, 5);
    layoutIds.put(R.layout.dailog_layout, 6);
    layoutIds.put(R.layout.dailog_sort, 7);
    // Index 8 (dialog_vod) builds a ShareDialogBinding and index 16 (fragment_history) builds a
    // HistoryBindingImpl. To find the binding for a layout, look up its index in the switch rather
    // than search by class name.
    layoutIds.put(R.layout.dialog_vod, 8);
    layoutIds.put(R.layout.fragment_about, 9);
    layoutIds.put(R.layout.fragment_bible_favourites, 10);
    layoutIds.put(R.layout.fragment_blank, 11);
    layoutIds.put(R.layout.fragment_bottom_hymn_list, 12);
    layoutIds.put(R.layout.fragment_display, 13);
    layoutIds.put(R.layout.fragment_donate, 14);
    layoutIds.put(R.layout.fragment_favorite, 15);
    layoutIds.put(R.layout.fragment_history, 16);
    layoutIds.put(R.layout.fragment_hymn_fav, 17);
    layoutIds.put(R.layout.fragment_brinetix, 18);
    layoutIds.put(R.layout.fragment_post, 19);
    layoutIds.put(R.layout.fragment_post_details, 20);
    layoutIds.put(R.layout.fragment_search_result, 21);
    layoutIds.put(R.layout.fragment_send_us_message, 22);
    layoutIds.put(R.layout.fragment_settings, 23);
    layoutIds.put(R.layout.header_view, 24);
    layoutIds.put(R.layout.hymn_list_item, 25);
    layoutIds.put(R.layout.item_list_about, 26);
    layoutIds.put(R.layout.item_list_allhymn, 27);
    layoutIds.put(R.layout.item_list_allhymns_two, 28);
    layoutIds.put(R.layout.item_list_allhymns_two_grid, 29);
    layoutIds.put(R.layout.item_list_bible_fav, 30);
    layoutIds.put(R.layout.item_list_bibledetails, 31);
    layoutIds.put(R.layout.item_list_bibledetails_header, 32);
    layoutIds.put(R.layout.item_list_favorite, 33);
    layoutIds.put(R.layout.item_list_history, 34);
    layoutIds.put(R.layout.item_list_brinetix_three, 35);
    layoutIds.put(R.layout.item_list_post_header, 36);
    layoutIds.put(R.layout.item_list_posts, 37);
    layoutIds.put(R.layout.item_list_search_history, 38);
    layoutIds.put(R.layout.item_list_search_result, 39);
    layoutIds.put(R.layout.native_ads, 40);
    // This is the highest index, and it must equal the size of LAYOUT_NAMES. Its last entry,
    // signup_form at list position 40, maps back to 41 in getLayoutId.
    layoutIds.put(R.layout.signup_form, 41);
  }

  /**
   * There are no instance fields and every lookup reads the static tables, so separate instances
   * give the same answers.
   */
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds exactly one mapper, from the data binding library's baseAdapters package. A
    // new list is built on each call.
    ArrayList<DataBinderMapper> mappers = new ArrayList<>(1);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return mappers;
  }

  /**
   * Builds a binding for a single inflated root view. layoutId is a resource id such as
   * R.layout.fragment_display, not the internal index. The index only selects the switch case, and
   * the view's tag then selects the variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an id that is not in the table, so an unknown id skips the
    // tag check and the switch and reaches the final return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only once the id is known to be registered, so views of unregistered
      // layouts may have no tag without causing an error.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        // Each case compares the tag with equals, so the match is exact and case-sensitive. For
        // example, a tag for fragment_post arriving under the fragment_display id throws an
        // IllegalArgumentException that includes the received tag.
        switch (localizedLayoutId) {
          case 1:
            // Two variants share this index. The default layout folder yields ActivityMainBinding
            // and the sw600dp folder yields ActivityMainSw600dpBinding; any other tag throws
            // below.
            if ("layout/activity_main_0".equals(tag)) {
              return new ActivityMainBinding(component, view);
            }

            if (!"layout-sw600dp/activity_main_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            }

            return new ActivityMainSw600dpBinding(component, view);
          case 2:
            if (!"layout/bottom_lyrics_options_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for bottom_lyrics_options is invalid. Received: " + tag);
            }

            return new BottomLyricsOptionsBinding(component, view);
          case 3:
            if (!"layout/bottom_main_menu_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for bottom_main_menu is invalid. Received: " + tag);
            }

            return new MenuBinding(component, view);
          case 4:
            if (!"layout/bottom_option_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for bottom_option is invalid. Received: " + tag);
            }

            return new BottomOptionBinding(component, view);
          case 5:
            if (!"layout/dailog_filter_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for dailog_filter is invalid. Received: " + tag);
            }

            return new DailogFilterBinding(component, view);
          case 6:
            if (!"layout/dailog_layout_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for dailog_layout is invalid. Received: " + tag);
            }

            return new DailogLayoutBinding(component, view);
          case 7:
            if (!"layout/dailog_sort_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for dailog_sort is invalid. Received: " + tag);
            }

            return new DailogSortBinding(component, view);
          case 8:
            if (!"layout/dialog_vod_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for dialog_vod is invalid. Received: " + tag);
            }

            return new ShareDialogBinding(component, view);
          case 9:
            if (!"layout/fragment_about_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_about is invalid. Received: " + tag);
            }

            return new AboutBinding(component, view);
          case 10:
            if (!"layout/fragment_bible_favourites_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_bible_favourites is invalid. Received: " + tag);
            }

            return new FragmentBibleFavouritesBinding(component, view);
          case 11:
            if (!"layout/fragment_blank_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_blank is invalid. Received: " + tag);
            }

            return new FragmentBlankBinding(component, view);
          case 12:
            if (!"layout/fragment_bottom_hymn_list_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_bottom_hymn_list is invalid. Received: " + tag);
            }

            return new FragmentBottomHymnListBinding(component, view);
          case 13:
            // Unlike case 1, the sw600dp tag is tested first. No tag can equal both strings, so
            // the order of the tests does not change which binding is built. Example: the tag
            // "layout-sw600dp/fragment_display_0" returns FragmentDisplaySw600dpBinding.
            if ("layout-sw600dp/fragment_display_0".equals(tag)) {
              return new FragmentDisplaySw600dpBinding(component, view);
            }

            if (!"layout/fragment_display_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_display is invalid. Received: " + tag);
            }

            return new FragmentDisplayBinding(component, view);
          case 14:
            if (!"layout/fragment_donate_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_donate is invalid. Received: " + tag);
            }

            return new FragmentDonateBinding(component, view);
          case 15:
            if (!"layout/fragment_favorite_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
            }

            return new FragmentFavoriteBindingImpl(component, view);
          case 16:
            if (!"layout/fragment_history_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
            }

            return new HistoryBindingImpl(component, view);
          case 17:
            if (!"layout/fragment_hymn_fav_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_hymn_fav is invalid. Received: " + tag);
            }

            return new FragmentHymnFavBinding(component, view);
          case 18:
            if (!"layout/fragment_brinetix_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_brinetix is invalid. Received: " + tag);
            }

            return new FragmentBrinetixBindingImpl(component, view);
          case 19:
            if (!"layout/fragment_post_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_post is invalid. Received: " + tag);
            }

            return new FragmentPostBinding(component, view);
          case 20:
            // The sw600dp variant of fragment_post_details builds PostDetailBinding, while the
            // default folder builds FragmentPostDetailsBinding below.
            if ("layout-sw600dp/fragment_post_details_0".equals(tag)) {
              return new PostDetailBinding(component, view);
            }

            if (!"layout/fragment_post_details_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_post_details is invalid. Received: " + tag);
            }

            return new FragmentPostDetailsBinding(component, view);
          case 21:
            if (!"layout/fragment_search_result_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
            }

            return new SearchBinding(component, view);
          case 22:
            // Cases 1, 13, 20 and 22 are the only ones that accept two tags. Every other case
            // accepts only its single "layout/<name>_0" tag.
            if ("layout-sw600dp/fragment_send_us_message_0".equals(tag)) {
              return new FragmentSendUsMessageSw600dpBinding(component, view);
            }

            if (!"layout/fragment_send_us_message_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_send_us_message is invalid. Received: " + tag);
            }

            return new FragmentSendUsMessageBinding(component, view);
          case 23:
            if (!"layout/fragment_settings_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            }

            return new FragmentSettingsBinding(component, view);
          case 24:
            if (!"layout/header_view_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for header_view is invalid. Received: " + tag);
            }

            return new HeaderViewBinding(component, view);
          case 25:
            if (!"layout/hymn_list_item_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for hymn_list_item is invalid. Received: " + tag);
            }

            return new HymnListItemBinding(component, view);
          case 26:
            if (!"layout/item_list_about_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_about is invalid. Received: " + tag);
            }

            return new ItemListAboutBinding(component, view);
          case 27:
            if (!"layout/item_list_allhymn_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_allhymn is invalid. Received: " + tag);
            }

            return new ItemListAllhymnBinding(component, view);
          case 28:
            if (!"layout/item_list_allhymns_two_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_allhymns_two is invalid. Received: " + tag);
            }

            return new HymnCardBindingImpl(component, view);
          case 29:
            if (!"layout/item_list_allhymns_two_grid_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_allhymns_two_grid is invalid. Received: " + tag);
            }

            return new ItemListAllhymnsTwoGridBinding(component, view);
          case 30:
            if (!"layout/item_list_bible_fav_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_bible_fav is invalid. Received: " + tag);
            }

            return new ItemListBibleFavBinding(component, view);
          case 31:
            if (!"layout/item_list_bibledetails_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_bibledetails is invalid. Received: " + tag);
            }

            return new ItemListBibledetailsBinding(component, view);
          case 32:
            if (!"layout/item_list_bibledetails_header_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_bibledetails_header is invalid. Received: " + tag);
            }

            // item_list_bibledetails_header builds VerseBinding, and item_list_favorite (case 33)
            // builds HymnItemBinding.
            return new VerseBinding(component, view);
          case 33:
            if (!"layout/item_list_favorite_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_favorite is invalid. Received: " + tag);
            }

            return new HymnItemBinding(component, view);
          case 34:
            if (!"layout/item_list_history_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_history is invalid. Received: " + tag);
            }

            return new ItemListHistoryBinding(component, view);
          case 35:
            if (!"layout/item_list_brinetix_three_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_brinetix_three is invalid. Received: " + tag);
            }

            return new ItemListBrinetixThreeBinding(component, view);
          case 36:
            if (!"layout/item_list_post_header_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_post_header is invalid. Received: " + tag);
            }

            return new ItemListPostHeaderBinding(component, view);
          case 37:
            if (!"layout/item_list_posts_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_posts is invalid. Received: " + tag);
            }

            return new ItemListPostsBinding(component, view);
          case 38:
            if (!"layout/item_list_search_history_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_search_history is invalid. Received: " + tag);
            }

            return new ItemListSearchHistoryBinding(component, view);
          case 39:
            if (!"layout/item_list_search_result_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for item_list_search_result is invalid. Received: " + tag);
            }

            return new ItemListSearchResultBinding(component, view);
          case 40:
            if (!"layout/native_ads_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for native_ads is invalid. Received: " + tag);
            }

            return new NativeAdsBinding(component, view);
          case 41:
            if (!"layout/signup_form_0".equals(tag)) {
              throw new IllegalArgumentException("The tag for signup_form is invalid. Received: " + tag);
            }

            // This is the last case. A registered index with no matching case would leave the
            // switch and return null rather than throw.
            return new SignupBindingImpl(component, view);
        }
      }
    }

    // Reached for ids that are absent from layoutIds. The null result tells the caller that this
    // mapper does not build a binding for the layout.
    return null;
  }

  /**
   * Overload for layouts with several root views. It returns null for every input; its only effect
   * is to throw when a registered layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array skips the tag check entirely.
    if (views != null && views.length != 0) {
      // Only views[0] is checked; later root views are not.
      if (layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }

    return null;
  }

  // Layout names in the order of their index in layoutIds (index = position + 1).
  private static final List<String> LAYOUT_NAMES = Arrays.asList("activity_main", "bottom_lyrics_options",
      "bottom_main_menu", "bottom_option", "dailog_filter", "dailog_layout", "dailog_sort", "dialog_vod",
      "fragment_about", "fragment_bible_favourites", "fragment_blank", "fragment_bottom_hymn_list",
      "fragment_display", "fragment_donate", "fragment_favorite", "fragment_history", "fragment_hymn_fav",
      "fragment_brinetix", "fragment_post", "fragment_post_details", "fragment_search_result",
      "fragment_send_us_message", "fragment_settings", "header_view", "hymn_list_item", "item_list_about",
      "item_list_allhymn", "item_list_allhymns_two", "item_list_allhymns_two_grid", "item_list_bible_fav",
      "item_list_bibledetails", "item_list_bibledetails_header", "item_list_favorite", "item_list_history",
      "item_list_brinetix_three", "item_list_post_header", "item_list_posts", "item_list_search_history",
      "item_list_search_result", "native_ads", "signup_form");

  /** Turns a root tag such as "layout-sw600dp/activity_main_0" into its layout id, 0 if unknown. */
  @Override
  public int getLayoutId(String tag) {
    // Rejects any tag not shaped like "<folder>/<name>_0" with a folder that starts with "layout",
    // and returns 0 for null instead of throwing. Example: "layout/activity_main" without the "_0"
    // suffix returns 0.
    if (tag == null || !tag.startsWith("layout") || tag.indexOf('/') < 0 || !tag.endsWith("_0")) {
      return 0;
    }
    // Takes the name between the first '/' and the two-character suffix, then turns its list
    // position into an index. Trace: "layout-sw600dp/activity_main_0" gives "activity_main",
    // position 0, index 1. A name not in the list gives -1 + 1 = 0.
    int index = LAYOUT_NAMES.indexOf(tag.substring(tag.indexOf('/') + 1, tag.length() - 2)) + 1;
    // When the index is 0 (an unknown name), the table is not searched at all. Otherwise
    // indexOfValue scans the values in order and returns the first match; since the indices are
    // unique, at most one entry can match.
    int at = index > 0 ? layoutIds.indexOfValue(index) : -1;
    // keyAt turns the table position back into the resource id. Both variants of a layout
    // therefore resolve to the same id: "layout/activity_main_0" and
    // "layout-sw600dp/activity_main_0" both return R.layout.activity_main.
    return at < 0 ? 0 : layoutIds.keyAt(at);
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Scans the public fields of BR and returns the name of the first field whose int value equals
    // localId. The search is linear on every call, and if several fields share a value, the order
    // in which getFields reports them decides which name is returned.
    for (java.lang.reflect.Field field : BR.class.getFields()) {
      try {
        // Passing null as the receiver reads each value as a static field.
        if (field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An inaccessible field ends the whole search with null, rather than just skipping that
        // field.
        return null;
      }
    }
    // No field's value matched localId.
    return null;
  }
}
