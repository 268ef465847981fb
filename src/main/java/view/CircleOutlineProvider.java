package view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.mikhaellopez.circularimageview.CircularImageView;

public final class CircleOutlineProvider extends ViewOutlineProvider {
    public final CircularImageView view;

    public CircleOutlineProvider(CircularImageView circularImageView) {
        this.view = circularImageView;
    }

    @Override // android.view.ViewOutlineProvider
    public final void getOutline(View view, Outline outline) {
        // Sets a circular outline bounded by a square of side image.g at the top-left. A null
        // outline is ignored.
        if (outline != null) {
            CircularImageView image = this.view;
            outline.setOval(0, 0, image.g, image.g);
        }
    }
}
