/*
 * Wraps a ByteStringStore builder in a small Kotlin API: instances come only from the internal
 * wrap factory, setValue forwards a ByteString to the builder's a method, and build produces the
 * message.
 */
package unnamed

import com.google.protobuf.ByteString

/**
 * Kotlin DSL wrapper around the [ByteStringStoreOuterClass.ByteStringStore] builder.
 */
class ByteStringStoreDsl private constructor(private val builder: ByteStringStoreOuterClass.ByteStringStore.Builder) {
	
	companion object {
		@PublishedApi
		internal fun wrap(builder: ByteStringStoreOuterClass.ByteStringStore.Builder): ByteStringStoreDsl = ByteStringStoreDsl(builder)
	}
	
	public fun build(): ByteStringStoreOuterClass.ByteStringStore = builder.build()
	
	public fun setValue(value: ByteString) {
		builder.a(value)
	}
	
}
