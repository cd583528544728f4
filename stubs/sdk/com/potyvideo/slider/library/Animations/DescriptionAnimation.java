// Stand-in for the image slider library, which no registry here serves: the animation setting of
// a slide's description, kept by the slider.
package com.potyvideo.slider.library.Animations;

public class DescriptionAnimation {
    final boolean scaleFill;

    public DescriptionAnimation(boolean scaleFill) {
        this.scaleFill = scaleFill;
    }
}
