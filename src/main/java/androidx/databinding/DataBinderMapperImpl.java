package androidx.databinding;

import android.view.View;

import com.rendalin.xkkfdj.R;
import com.rendalin.xkkfdj.databinding.ActivityAboutBindingImpl;
import com.rendalin.xkkfdj.databinding.ActivityMovieListBindingImpl;
import com.rendalin.xkkfdj.databinding.ActivityWebBindingImpl;
import com.rendalin.xkkfdj.databinding.ListItemMaterialBindingImpl;
import com.rendalin.xkkfdj.databinding.ListItemVideoBindingImpl;

/**
 * The mapper that DataBindingUtil creates: it gives the binding of each of the app's bound
 * layouts. The layouts are plain XML, so the binding is chosen by layout id alone.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Each case pairs one layout with the binding made for it; a layout id not listed here gets no
    // binding from this mapper.
    switch (layoutId) {
      case R.layout.activity_about:
        return new ActivityAboutBindingImpl(component, view);
      case R.layout.activity_movie_list:
        return new ActivityMovieListBindingImpl(component, view);
      case R.layout.activity_web:
        return new ActivityWebBindingImpl(component, view);
      case R.layout.list_item_material:
        return new ListItemMaterialBindingImpl(component, view);
      case R.layout.list_item_video:
        return new ListItemVideoBindingImpl(component, view);
      default:
        // Null tells the caller that this mapper has no binding for the layout.
        return null;
    }
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
