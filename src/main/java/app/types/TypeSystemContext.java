/*
 * Gathers the queries and transformations a type checker needs over abstract type markers. These
 * cover reading constructors, parameters, arguments and variance; testing nullability, capture,
 * flexibility and special constructors; and building nullable, definitely-not-null or intersected
 * types. It extends SubtypeChecker, so an implementation also answers isSubtypeOf. Parameters and
 * results are marker interfaces, so the implementation decides the concrete type representation.
 * Collection-valued results are raw Collection or List types whose element types are not declared.
 */
package app.types;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends SubtypeChecker {
    /**
     * Variance comes either from a use-site projection here or from the declaring parameter below;
     * both return the library's TypeVariance enum.
     */
    TypeVariance getVariance(TypeProjection projection);

    TypeVariance getVarianceOfParameter(TypeParameter parameter);

    boolean isEqualTypeConstructors(TypeParameter parameter, TypeConstructor constructor);

    boolean isTypeVariable(TypeSystemType type);

    int argumentCount(TypeArgumentList arguments);

    /**
     * Takes a position in the same TypeArgumentList that argumentCount measures.
     */
    TypeProjection getParameterArgument(TypeArgumentList arguments, int index);

    CaptureStatus getCaptureStatus(CapturedTypeMarker type);

    KotlinTypeMarker lowerBoundOf(TypeMarker type);

    KotlinTypeMarker upperBoundOf(TypeMarker type);

    KotlinTypeMarker makeNullable(TypeSystemType type);

    /**
     * Counterpart to getCaptureStatus, using the library's CaptureStatus values for the new
     * status.
     */
    KotlinTypeMarker withCaptureStatus(KotlinTypeMarker type, CaptureStatus status);

    /**
     * First step of a two-step path: view a type as a DefinitelyNotNullMarker here, then pass that
     * marker to makeDefinitelyNotNull to get a KotlinTypeMarker back.
     */
    DefinitelyNotNullMarker asDefinitelyNotNullType(KotlinTypeMarker type);

    KotlinTypeMarker makeDefinitelyNotNull(DefinitelyNotNullMarker type);

    Collection getSupertypes(TypeConstructor constructor);

    TypeConstructor typeConstructor(KotlinTypeMarker type);

    boolean areEqualConstructors(TypeConstructor first, TypeConstructor second);

    TypeConstructor typeConstructorOf(TypeSystemType type);

    TypeProjection getTypeParameterClassifier(SimpleTypeMarker constructor);

    TypeArgumentList asArgumentList(KotlinTypeMarker type);

    TypeSystemType getTypeOfProjection(TypeProjection projection);

    boolean isNothingConstructor(TypeConstructor constructor);

    boolean isArrayConstructor(TypeConstructor constructor);

    boolean isAnyConstructor(TypeConstructor constructor);

    boolean isSingleClassifierType(KotlinTypeMarker type);

    boolean isIntegerLiteralType(TypeSystemType type);

    boolean isNullableType(KotlinTypeMarker type);

    boolean isError(TypeSystemType type);

    boolean isUnderKotlinPackage(TypeSystemType type);

    boolean isDenotable(TypeConstructor constructor);

    boolean isPrimitiveType(TypeSystemType type);

    boolean isCapturedType(TypeSystemType type);

    boolean isCapturedTypeConstructor(TypeConstructor constructor);

    /**
     * Gives the count for the index that getParameter takes on the same constructor.
     */
    int parametersCount(TypeConstructor constructor);

    TypeParameter getParameter(TypeConstructor constructor, int index);

    RigidTypeMarker asRigidType(TypeMarker type);

    FlexibleTypeMarker asFlexibleMarker(TypeMarker type);

    TypeMarker asTypeMarker(TypeSystemType type);

    /**
     * Works on TypeSystemType, while withNullability further down does the same kind of change on
     * KotlinTypeMarker.
     */
    TypeSystemType withNullabilityOf(TypeSystemType type, boolean nullable);

    boolean isFlexibleWithDifferentTypeConstructors(TypeSystemType type);

    KotlinTypeMarker unwrapCapturedType(KotlinTypeMarker type);

    TypeSystemType asCapturedType(TypeSystemType type);

    List getFlexibleBounds(TypeSystemType type);

    boolean isNotNullNothing(TypeSystemType type);

    TypeSystemType lowerTypeOfCaptured(CapturedTypeMarker type);

    boolean isMarkedNullable(KotlinTypeMarker type);

    int argumentsCount(TypeSystemType type);

    boolean isDefinitelyNotNull(TypeSystemType type);

    boolean isIntersection(TypeConstructor constructor);

    TypeProjection getArgument(TypeSystemType type, int index);

    TypeProjection getTypeArgument(KotlinTypeMarker type, int index);

    /**
     * Takes no index, unlike getArgument and getTypeArgument, which select a projection by
     * position.
     */
    TypeProjection getTypeArgumentOrNull(TypeSystemType type);

    TypeParameter getTypeParameterDescriptor(TypeConstructor constructor);

    boolean isCapturedStub(CapturedTypeMarker type);

    boolean isFinalClass(TypeConstructor constructor);

    /**
     * Takes a TypeSystemType, whereas lowerBoundOf and upperBoundOf above take a TypeMarker.
     */
    KotlinTypeMarker lowerBoundIfFlexible(TypeSystemType type);

    KotlinTypeMarker upperBoundIfFlexible(TypeSystemType type);

    boolean isNonBasicRawType(KotlinTypeMarker type);

    Collection getSupertypesOf(KotlinTypeMarker type);

    /**
     * Takes a raw List whose element type is not declared and combines its entries into one
     * TypeSystemType.
     */
    TypeSystemType intersectTypes(List types);

    List getArgumentsByConstructor(KotlinTypeMarker type, TypeConstructor constructor);

    List getParameters(TypeParameter parameter);

    boolean isStubType(TypeSystemType type);

    /**
     * The result is the library's nested TypeCheckerState.b_2; this is the only method in the
     * interface that refers to TypeCheckerState.
     */
    TypeCheckerState.b_2 newTypeCheckerState(KotlinTypeMarker type);

    List getSupertypeList(TypeConstructor constructor);

    boolean isCapturedDynamic(KotlinTypeMarker type);

    boolean isDynamic(KotlinTypeMarker type);

    boolean isClassType(KotlinTypeMarker type);

    KotlinTypeMarker withNullability(KotlinTypeMarker type, boolean nullable);

    SimpleTypeMarker getTypeCheckerState(CapturedTypeMarker type);

    CapturedTypeMarker captureFromArguments(KotlinTypeMarker type);

    boolean isCapturedSubtype(CapturedTypeMarker type);

    boolean isStarProjection(TypeProjection projection);
}
