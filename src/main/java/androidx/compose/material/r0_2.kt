package androidx.compose.material

/**
 * The app's network module: the component hands it to the Retrofit factory. Kept under the name
 * the code calls it by.
 */
class r0_2
