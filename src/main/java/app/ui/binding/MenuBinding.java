/*
 * Binds the navigation menu layout and highlights the icon of the screen currently in view.
 * setViewModel stores a ContentViewModel; executeBindings reads its fragmentType LiveData, gives
 * the matching icon the selectedBg color and gives the other four main_menu_icon_bg. The binding
 * observes that LiveData in local field slot 0, so a new value arrives through onFieldChange, sets
 * bit 0x1 and leads to a rebind. mDirtyFlags uses 0x1 for that change, 0x2 for a new view model
 * and 0x8 for invalidateAll, and together they form the mask 0xb that gates all recoloring.
 */
package app.ui.binding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.quamenex.ldshymns.R;

import app.content.ContentViewModel;

public class MenuBinding extends BindingBase {

    /**
     * Seventeen ids fill slots 6 to 22 of the binding array. Slots 0 to 5 are not listed and are
     * filled from tagged views in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.headerCon, 6);
        sViewsWithIds.put(R.id.navIcon, 7);
        sViewsWithIds.put(R.id.textView, 8);
        sViewsWithIds.put(R.id.close, 9);
        sViewsWithIds.put(R.id.menuCon, 10);
        sViewsWithIds.put(R.id.menuConn, 11);
        sViewsWithIds.put(R.id.searchTV, 12);
        sViewsWithIds.put(R.id.shymnTxt, 13);
        sViewsWithIds.put(R.id.allBrinetixTxt, 14);
        sViewsWithIds.put(R.id.favIcon, 15);
        sViewsWithIds.put(R.id.communionIcon, 16);
        sViewsWithIds.put(R.id.extraTxt, 17);
        sViewsWithIds.put(R.id.favTxt, 18);
        sViewsWithIds.put(R.id.communionTV, 19);
        sViewsWithIds.put(R.id.historyIcon, 20);
        sViewsWithIds.put(R.id.historyTV, 21);
        sViewsWithIds.put(R.id.donateTxt, 22);
    }

    public MenuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots cover indices 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }
    private MenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; that single slot 0 holds the fragmentType
        // LiveData registered in executeBindings. The array entries are cast to the view types the
        // base constructor expects, in its parameter order.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[14]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[9]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[22]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
                , (android.widget.TextView) bindings[17]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[8]
        );
        // Sets the plain tag of the menu layout and five icons to null once mapping is done, so
        // none of them keeps a tag from the layout file.
        this.historyIcon.setTag(null);
        this.menuLayout.setTag(null);
        this.contactIcon.setTag(null);
        this.allBrinetixIcon.setTag(null);
        this.searchIcon.setTag(null);
        this.favIcon.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 replaces the all-ones start value that the mDirtyFlags initializer set right
                // after the super constructor returned. 0x8 lies inside mask 0xb, so the first
                // bind recolors all five icons even before a view model is set, and with no view
                // model each icon gets main_menu_icon_bg.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from invalidateAll, setViewModel or a LiveData change until executeBindings clears
        // the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only the viewModel id is accepted; any other id returns false, telling the caller this
        // layout lacks that variable. A value that is not a ContentViewModel throws
        // ClassCastException at the cast.
        if (com.quamenex.ldshymns.BR.viewModel == variableId) {
            setViewModel((ContentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ContentViewModel viewModel) {
        // Null is allowed. On the next bind it drops the LiveData registration and resets every
        // icon to main_menu_icon_bg.
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 marks a new view model, and because it lies in mask 0xb the whole recolor
            // block runs again.
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners of this binding that the viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(com.quamenex.ldshymns.BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the fragmentType LiveData. Returning true makes the base class schedule a
        // rebind; returning false leaves the views as they are.
        switch (localFieldId) {
            case 0 :
                // viewModel.fragmentType changed
                if (fieldId == 0) {
                    synchronized(this) {
                            // Bit 0x1 lets the next pass re-read the LiveData value without a new
                            // view model being set.
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing the field under the lock keeps any flag set during
            // this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both stay null when there is no view model or the view model has no LiveData.
        androidx.lifecycle.LiveData<app.ui.dialogs.FragmentType> viewModelFragmentType = null;
        app.ui.dialogs.FragmentType viewModelFragmentTypeGetValue = null;
        // Read once into a local so every step of this pass uses the same model.
        app.content.ContentViewModel viewModel = mViewModel;
        // Five color results, one per icon, each either selectedBg or main_menu_icon_bg. The long
        // names spell out the expression each one comes from.
        int javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0ViewDataBindingGetColorFromResourceAllBrinetixIconRColorSelectedBgViewDataBindingGetColorFromResourceAllBrinetixIconRColorMainMenuIconBg;
        int javaLangObjectViewModelFragmentTypeFragmentFavInt0ViewDataBindingGetColorFromResourceFavIconRColorSelectedBgViewDataBindingGetColorFromResourceFavIconRColorMainMenuIconBg;
        int javaLangObjectViewModelFragmentTypeFragmentContactInt0ViewDataBindingGetColorFromResourceContactIconRColorSelectedBgViewDataBindingGetColorFromResourceContactIconRColorMainMenuIconBg;
        int javaLangObjectViewModelFragmentTypeFragmentHistoryInt0ViewDataBindingGetColorFromResourceHistoryIconRColorSelectedBgViewDataBindingGetColorFromResourceHistoryIconRColorMainMenuIconBg;
        int javaLangObjectViewModelFragmentTypeFragmentSearchInt0ViewDataBindingGetColorFromResourceSearchIconRColorSelectedBgViewDataBindingGetColorFromResourceSearchIconRColorMainMenuIconBg;
        // Five flags, each true only for the icon whose screen equals the current fragmentType
        // value.
        boolean javaLangObjectViewModelFragmentTypeFragmentSearchInt0;
        boolean javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0;
        boolean javaLangObjectViewModelFragmentTypeFragmentContactInt0;
        boolean javaLangObjectViewModelFragmentTypeFragmentFavInt0;
        boolean javaLangObjectViewModelFragmentTypeFragmentHistoryInt0;

        // Any of 0x1, 0x2 or 0x8 triggers a full recolor. With flags 0x2, for instance, 0x2 & 0xb
        // = 0x2, so the block runs.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.fragmentType
                    viewModelFragmentType = viewModel.fragmentType;
                }
                // This runs even when the LiveData is null: slot 0 then drops any earlier
                // observer, while a different non-null LiveData is observed in place of the old
                // one.
                updateLiveDataRegistration(0, viewModelFragmentType);


                // A missing view model leaves the value null, so all five comparisons below are
                // false.
                if (viewModelFragmentType != null) {
                    // read viewModel.fragmentType.getValue()
                    viewModelFragmentTypeGetValue = viewModelFragmentType.getValue();
                }


                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_SEARCH)
                javaLangObjectViewModelFragmentTypeFragmentSearchInt0 = (viewModelFragmentTypeGetValue) == (app.ui.dialogs.FragmentType.FRAGMENT_SEARCH);
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_ALLHYMNS)
                javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0 = (viewModelFragmentTypeGetValue) == (app.ui.dialogs.FragmentType.FRAGMENT_ALLHYMNS);
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_FAV)
                javaLangObjectViewModelFragmentTypeFragmentFavInt0 = (viewModelFragmentTypeGetValue) == (app.ui.dialogs.FragmentType.FRAGMENT_FAV);
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_CONTACT)
                javaLangObjectViewModelFragmentTypeFragmentContactInt0 = (viewModelFragmentTypeGetValue) == (app.ui.dialogs.FragmentType.FRAGMENT_CONTACT);
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_HISTORY)
                javaLangObjectViewModelFragmentTypeFragmentHistoryInt0 = (viewModelFragmentTypeGetValue) == (app.ui.dialogs.FragmentType.FRAGMENT_HISTORY);
            // Each test records the branch taken in the local flags only, leaving mDirtyFlags
            // untouched. Search sets 0x800 or 0x400, all hymns 0x80 or 0x40, favorites 0x20 or
            // 0x10, contact 0x2000 or 0x1000, and history 0x200 or 0x100.
            if((dirtyFlags & 0xbL) != 0) {
                if(javaLangObjectViewModelFragmentTypeFragmentSearchInt0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(javaLangObjectViewModelFragmentTypeFragmentFavInt0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(javaLangObjectViewModelFragmentTypeFragmentContactInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(javaLangObjectViewModelFragmentTypeFragmentHistoryInt0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_SEARCH) ? @color/selectedBg : @color/main_menu_icon_bg
                javaLangObjectViewModelFragmentTypeFragmentSearchInt0ViewDataBindingGetColorFromResourceSearchIconRColorSelectedBgViewDataBindingGetColorFromResourceSearchIconRColorMainMenuIconBg = ((javaLangObjectViewModelFragmentTypeFragmentSearchInt0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon, R.color.selectedBg)) : (androidx.databinding.ViewDataBinding.getColorFromResource(searchIcon, R.color.main_menu_icon_bg)));
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_ALLHYMNS) ? @color/selectedBg : @color/main_menu_icon_bg
                javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0ViewDataBindingGetColorFromResourceAllBrinetixIconRColorSelectedBgViewDataBindingGetColorFromResourceAllBrinetixIconRColorMainMenuIconBg = ((javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(allBrinetixIcon, R.color.selectedBg)) : (androidx.databinding.ViewDataBinding.getColorFromResource(allBrinetixIcon, R.color.main_menu_icon_bg)));
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_FAV) ? @color/selectedBg : @color/main_menu_icon_bg
                javaLangObjectViewModelFragmentTypeFragmentFavInt0ViewDataBindingGetColorFromResourceFavIconRColorSelectedBgViewDataBindingGetColorFromResourceFavIconRColorMainMenuIconBg = ((javaLangObjectViewModelFragmentTypeFragmentFavInt0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(favIcon, R.color.selectedBg)) : (androidx.databinding.ViewDataBinding.getColorFromResource(favIcon, R.color.main_menu_icon_bg)));
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_CONTACT) ? @color/selectedBg : @color/main_menu_icon_bg
                javaLangObjectViewModelFragmentTypeFragmentContactInt0ViewDataBindingGetColorFromResourceContactIconRColorSelectedBgViewDataBindingGetColorFromResourceContactIconRColorMainMenuIconBg = ((javaLangObjectViewModelFragmentTypeFragmentContactInt0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(contactIcon, R.color.selectedBg)) : (androidx.databinding.ViewDataBinding.getColorFromResource(contactIcon, R.color.main_menu_icon_bg)));
                // read (viewModel.fragmentType.getValue()) == (FragmentType.FRAGMENT_HISTORY) ? @color/selectedBg : @color/main_menu_icon_bg
                javaLangObjectViewModelFragmentTypeFragmentHistoryInt0ViewDataBindingGetColorFromResourceHistoryIconRColorSelectedBgViewDataBindingGetColorFromResourceHistoryIconRColorMainMenuIconBg = ((javaLangObjectViewModelFragmentTypeFragmentHistoryInt0) ? (androidx.databinding.ViewDataBinding.getColorFromResource(historyIcon, R.color.selectedBg)) : (androidx.databinding.ViewDataBinding.getColorFromResource(historyIcon, R.color.main_menu_icon_bg)));
        }
        else {
                // This branch is reached when no bit of 0xb is set. The zeros only satisfy Java's
                // definite assignment, because the backgrounds below are set under the same test
                // and so never use them.
                javaLangObjectViewModelFragmentTypeFragmentSearchInt0ViewDataBindingGetColorFromResourceSearchIconRColorSelectedBgViewDataBindingGetColorFromResourceSearchIconRColorMainMenuIconBg = 0;
                javaLangObjectViewModelFragmentTypeFragmentHistoryInt0ViewDataBindingGetColorFromResourceHistoryIconRColorSelectedBgViewDataBindingGetColorFromResourceHistoryIconRColorMainMenuIconBg = 0;
                javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0ViewDataBindingGetColorFromResourceAllBrinetixIconRColorSelectedBgViewDataBindingGetColorFromResourceAllBrinetixIconRColorMainMenuIconBg = 0;
                javaLangObjectViewModelFragmentTypeFragmentFavInt0ViewDataBindingGetColorFromResourceFavIconRColorSelectedBgViewDataBindingGetColorFromResourceFavIconRColorMainMenuIconBg = 0;
                javaLangObjectViewModelFragmentTypeFragmentContactInt0ViewDataBindingGetColorFromResourceContactIconRColorSelectedBgViewDataBindingGetColorFromResourceContactIconRColorMainMenuIconBg = 0;
        }
        // Example: when fragmentType holds FRAGMENT_FAV, only the favorites comparison is true, so
        // favIcon gets selectedBg and the search, all-hymns, contact and history icons get
        // main_menu_icon_bg. Colors come from getColorFromResource on each icon, so they resolve
        // against that view's context.
        if ((dirtyFlags & 0xbL) != 0) {
            // Each pass creates a new ColorDrawable per icon and replaces the whole background
            // rather than tinting it.
            this.historyIcon.setBackground(new ColorDrawable(javaLangObjectViewModelFragmentTypeFragmentHistoryInt0ViewDataBindingGetColorFromResourceHistoryIconRColorSelectedBgViewDataBindingGetColorFromResourceHistoryIconRColorMainMenuIconBg));
            this.contactIcon.setBackground(new ColorDrawable(javaLangObjectViewModelFragmentTypeFragmentContactInt0ViewDataBindingGetColorFromResourceContactIconRColorSelectedBgViewDataBindingGetColorFromResourceContactIconRColorMainMenuIconBg));
            this.allBrinetixIcon.setBackground(new ColorDrawable(javaLangObjectViewModelFragmentTypeFragmentAllhymnsInt0ViewDataBindingGetColorFromResourceAllBrinetixIconRColorSelectedBgViewDataBindingGetColorFromResourceAllBrinetixIconRColorMainMenuIconBg));
            this.searchIcon.setBackground(new ColorDrawable(javaLangObjectViewModelFragmentTypeFragmentSearchInt0ViewDataBindingGetColorFromResourceSearchIconRColorSelectedBgViewDataBindingGetColorFromResourceSearchIconRColorMainMenuIconBg));
            this.favIcon.setBackground(new ColorDrawable(javaLangObjectViewModelFragmentTypeFragmentFavInt0ViewDataBindingGetColorFromResourceFavIconRColorSelectedBgViewDataBindingGetColorFromResourceFavIconRColorMainMenuIconBg));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
