package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Base of the app's bottom sheets (FragmentBottomHymnList). */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment()
