package rmg.droid.hitfm.injection

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Qualifier to provide Application's Context
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
