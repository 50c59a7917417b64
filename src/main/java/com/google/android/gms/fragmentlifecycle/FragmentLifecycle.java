/*
 * Declares callbacks that mirror an Android fragment's lifecycle, from inflation and creation
 * through view creation, state saving, start, resume, pause, stop and teardown, for an implementer
 * to handle.
 */
package com.google.android.gms.fragmentlifecycle;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface FragmentLifecycle {

  /**
   * Layout attributes arrive here as a Bundle rather than an AttributeSet.
   */
  void onInflate(Activity activity, Bundle attrs, Bundle savedInstanceState);

  void onCreate(Bundle savedInstanceState);

  View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

  void onSaveInstanceState(Bundle outState);

  void onResume();

  void onPause();

  void onDestroyView();

  void onDestroy();

  void onStart();

  void onDetach();

  void onStop();
}
